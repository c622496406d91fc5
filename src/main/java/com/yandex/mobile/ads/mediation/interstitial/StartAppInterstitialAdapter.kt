/*
 * Adapts a StartApp interstitial to the mediation interstitial contract. loadInterstitial reads
 * identifiers from the local and server extras and rejects a request that lacks an app or account
 * id. It then initializes the SDK, applies user consent and starts a load whose result is reported
 * by a StartAppInterstitialListener. The created StartAppAd, that listener and the parsed tag stay
 * in fields, so isLoaded and showInterstitial can reach them later. Any exception while loading is
 * reported as an internal error rather than thrown.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.mobile.ads.mediation.base.StartAppAdapterErrorConverter
import com.yandex.mobile.ads.mediation.base.StartAppAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.StartAppMediationDataParser
import com.yandex.mobile.ads.mediation.base.StartAppRequestParametersConfigurator
import com.yandex.mobile.ads.mediation.base.StartAppSdkConfigurator

/**
 * Interstitial adapter responsible for StartApp SDK lifecycle management.
 */
class StartAppInterstitialAdapter : MediatedInterstitialAdapter() {

    private val startAppAdapterErrorConverter = StartAppAdapterErrorConverter()
    private val startAppSdkConfigurator = StartAppSdkConfigurator()
    private val adapterInfoProvider = StartAppAdapterInfoProvider()

    /**
     * Set only after the identifier check passes; while null, isLoaded returns false and
     * showInterstitial does nothing.
     */
    private var startAppAd: StartAppAd? = null
    private var startAppInterstitialListener: StartAppInterstitialListener? = null
    /**
     * Placement tag from the parsed identifier, handed to showAd; it may stay null.
     */
    private var tag: String? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.adapterInfo
    }

    override fun isLoaded(): Boolean =
        startAppAd?.isReady ?: false

    override fun loadInterstitial(
        context: Context,
        mediatedInterstitialAdapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val dataParser = StartAppMediationDataParser(localExtras, serverExtras)
            val startAppIdentifier = dataParser.parseStartAppIdentifier()

            val appId = startAppIdentifier.appId
            val accountId = startAppIdentifier.accountId

            // An empty string counts as missing, and the request fails before the SDK is touched.
            if (appId.isNullOrEmpty() || accountId.isNullOrEmpty()) {
                mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(
                    startAppAdapterErrorConverter.convertToRequestError("Invalid ad request parameters")
                )
                return
            }
            tag = startAppIdentifier.tag

            val parametersConfigurator = StartAppRequestParametersConfigurator(dataParser)
            // The SDK is initialized on every load, before any ad preferences are used;
            // ENABLE_RETURN_ADS is false, so return ads are off.
            StartAppSDK.init(context, accountId, appId, parametersConfigurator.configureSdkAdPreferences(), ENABLE_RETURN_ADS)
            // The SDK's own splash and automatic interstitial display are switched off after init.
            StartAppAd.disableSplash()
            StartAppAd.disableAutoInterstitial()

            startAppSdkConfigurator.configureUserConsent(context, dataParser)

            val startAppAdMode = StartAppAd.AdMode.AUTOMATIC
            val adPreferences = parametersConfigurator.configureAdPreferences()

            // The same listener receives the load result and is later passed to showAd, so one
            // object reports both load and show events to the mediation listener.
            startAppInterstitialListener = StartAppInterstitialListener(
                startAppAdapterErrorConverter,
                mediatedInterstitialAdapterListener
            )
            startAppAd = StartAppAd(context)
            startAppAd?.loadAd(
                startAppAdMode,
                adPreferences,
                startAppInterstitialListener
            )
        } catch (error: Exception) {
            // Catches failures from parsing, SDK init and loading alike; the error message may be
            // null.
            mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(
                startAppAdapterErrorConverter.convertToInternalError(error.message)
            )
        }
    }

    override fun onInvalidate() {
        // Only the ad reference is dropped; the listener and tag remain, but showInterstitial
        // skips them because the safe call on a null ad does nothing.
        startAppAd = null
    }

    override fun showInterstitial(activity: Activity) {
        startAppAd?.showAd(tag, startAppInterstitialListener)
    }

    companion object {
        private const val ENABLE_RETURN_ADS = false
    }
}
