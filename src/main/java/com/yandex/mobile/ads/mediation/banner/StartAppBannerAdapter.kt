/*
 * Loads a StartApp banner for the mediation layer. loadBanner parses an identifier (app id,
 * account id, tag) and a banner size from the extras, and fails with a request error if any of
 * these is null or empty. It then initializes the StartApp SDK with the account and app ids,
 * disables its splash screen and applies user consent, all before configureBanner builds the
 * Banner view and loads it at the computed width and height. Results go back through
 * StartAppBannerListener, which receives both the banner and the mediation listener. The banner is
 * held in startAppBanner so onInvalidate can detach its listener, hide it and drop the reference.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.startapp.sdk.adsbase.model.AdPreferences
import com.yandex.mobile.ads.mediation.banner.size.StartAppAdSizeConfigurator
import com.yandex.mobile.ads.mediation.banner.size.StartAppBannerSize
import com.yandex.mobile.ads.mediation.base.StartAppAdapterErrorConverter
import com.yandex.mobile.ads.mediation.base.StartAppAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.StartAppIdentifier
import com.yandex.mobile.ads.mediation.base.StartAppMediationDataParser
import com.yandex.mobile.ads.mediation.base.StartAppRequestParametersConfigurator
import com.yandex.mobile.ads.mediation.base.StartAppSdkConfigurator

/**
 * StartApp SDK MediatedBannerAdapter implementation.
 */
internal class StartAppBannerAdapter : MediatedBannerAdapter() {

    companion object {
        /**
         * Passed as the return-ads flag of StartAppSDK.init, which keeps that feature off.
         */
        private const val ENABLE_RETURN_ADS = false
        /**
         * Returned by shouldTrackImpressionAutomatically, so the mediation layer does not count
         * impressions on its own for this adapter.
         */
        private const val TRACK_IMPRESSION_AUTOMATICALLY = false
    }

    private val startAppAdapterErrorConverter = StartAppAdapterErrorConverter()

    /**
     * Holds only the latest banner built by configureBanner; onInvalidate sets it back to null.
     */
    private var startAppBanner: Banner? = null

    private val startAppAdSizeConfigurator = StartAppAdSizeConfigurator()

    private val startAppSdkConfigurator = StartAppSdkConfigurator()

    private val adapterInfoProvider = StartAppAdapterInfoProvider()

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.adapterInfo
    }

    override fun shouldTrackImpressionAutomatically(): Boolean {
        return TRACK_IMPRESSION_AUTOMATICALLY
    }

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val startAppMediationDataParser = StartAppMediationDataParser(localExtras, serverExtras)
            val startAppIdentifier = startAppMediationDataParser.parseStartAppIdentifier()
            val appId = startAppIdentifier.appId
            val accountId = startAppIdentifier.accountId
            // The size is computed before validation, so a missing size fails together with
            // missing ids as one request error.
            val startAppBannerSize = startAppAdSizeConfigurator.calculateAdSize(startAppMediationDataParser)

            // Validate required parameters
            if (appId == null || appId.isEmpty() || accountId == null || accountId.isEmpty() || startAppBannerSize == null) {
                // Example: an accountId of "" fails here even if appId and the size are valid, and
                // no SDK init happens on this path.
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    startAppAdapterErrorConverter.convertToRequestError("Invalid ad request parameters")
                )
                return
            }

            // One configurator serves both the SDK-wide preferences passed to init and the
            // per-banner preferences given to configureBanner.
            val startAppRequestParametersConfigurator =
                StartAppRequestParametersConfigurator(startAppMediationDataParser)

            // Initialize StartApp SDK
            StartAppSDK.init(
                context,
                accountId,
                appId,
                startAppRequestParametersConfigurator.configureSdkAdPreferences(),
                ENABLE_RETURN_ADS
            )

            // Disable splash screen
            StartAppAd.disableSplash()
            // Consent is applied after init and before the banner is created, so loadAd runs only
            // after consent is set.
            startAppSdkConfigurator.configureUserConsent(context, startAppMediationDataParser)

            // Any exception from configureBanner, including from the Banner constructor or loadAd,
            // is caught by the same handler below.
            configureBanner(
                context, startAppRequestParametersConfigurator.configureAdPreferences(),
                startAppIdentifier,
                mediatedBannerAdapterListener, startAppBannerSize
            )
        } catch (e: Exception) {
            // e.message may be null and is passed unchanged.
            mediatedBannerAdapterListener.onAdFailedToLoad(
                startAppAdapterErrorConverter.convertToInternalError(e.message)
            )
        }
    }

    /**
     * Builds the view, wires its listener and starts loading; the view is stored before loadAd, so
     * onInvalidate can reach it while the load is pending.
     */
    private fun configureBanner(
        context: Context, adPreferences: AdPreferences,
        startAppIdentifier: StartAppIdentifier, mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        startAppBannerSize: StartAppBannerSize,
    ) {
        // Create and configure banner
        val appBannerView = Banner(context, adPreferences).apply {
            // The tag comes from the same identifier whose ids were validated, but the tag itself
            // is not checked in loadBanner.
            adTag = startAppIdentifier.tag
            // The banner passes itself to its listener, together with the error converter and the
            // mediation listener.
            setBannerListener(
                StartAppBannerListener(
                    this,
                    startAppAdapterErrorConverter,
                    mediatedBannerAdapterListener
                )
            )

        }

        startAppBanner = appBannerView
        // Load banner ad
        appBannerView.loadAd(
            startAppBannerSize.width,
            startAppBannerSize.height
        )
    }

    override fun onInvalidate() {
        // The listener is removed before hiding, and the reference is then dropped, so a second
        // onInvalidate call does nothing.
        startAppBanner?.apply {
            setBannerListener(null)
            hideBanner()
        }
        startAppBanner = null
    }
}
