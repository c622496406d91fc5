/*
 * Loads InMobi banners for the mediation layer. loadBanner parses the extras, maps them to banner
 * request parameters and builds a consent object. It then initializes the InMobi SDK, and only the
 * success callback applies privacy policies and creates and loads the banner. A failure in
 * parsing, mapping, initialization or banner creation ends in onAdFailedToLoad. The banner is held
 * only through a WeakReference that onInvalidate destroys and clears. Bidder token loading is
 * delegated to a loader that shares this adapter's initializer and data parser.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.inmobi.ads.InMobiBanner
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.InMobiAdapterErrorConverter
import com.yandex.mobile.ads.mediation.base.InMobiAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.InMobiBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.InMobiInitializer
import com.yandex.mobile.ads.mediation.base.InMobiMediationDataParser
import com.yandex.mobile.ads.mediation.base.InMobiPrivacyConfigurator
import java.lang.ref.WeakReference

class InMobiBannerAdapter @JvmOverloads constructor(
    private val initializer: InMobiInitializer = InMobiInitializer(),
    private val bannerLoader: InMobiBannerLoader = InMobiBannerLoader(),
    private val errorConverter: InMobiAdapterErrorConverter = InMobiAdapterErrorConverter(),
    private val adapterInfoProvider: InMobiAdapterInfoProvider = InMobiAdapterInfoProvider(),
    private val requestParamsMapper: InMobiRequestParamsMapper = InMobiRequestParamsMapper(),
    private val inMobiBannerFactory: InMobiBannerFactory = InMobiBannerFactory(),
    private val privacyConfigurator: InMobiPrivacyConfigurator = InMobiPrivacyConfigurator(),
    private val dataParser: InMobiMediationDataParser = InMobiMediationDataParser(),
    bidderTokenLoader: MediatedBidderTokenLoader = InMobiBidderTokenLoader(
        initializer,
        dataParser
    )
) : MediatedBannerAdapter(), MediatedBidderTokenLoader by bidderTokenLoader {

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.getAdapterInfo()
    }

    private var banner: WeakReference<InMobiBanner>? = null

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: MutableMap<String, Any>,
        serverExtras: MutableMap<String, String?>
    ) {
        try {
            val requestParams = dataParser.parseRequestParams(localExtras, serverExtras)
            // getOrThrow rethrows a failed mapping result, and the catch below turns it into a
            // load failure.
            val bannerRequestParams = requestParamsMapper.mapToBannerRequestParams(requestParams).getOrThrow()
            val consentObject = privacyConfigurator.getConsentObject(requestParams)
            initializer.initialize(context, bannerRequestParams.accountId, consentObject, {
                // Privacy policies are updated before load so they are already applied when the
                // banner request is made.
                privacyConfigurator.updatePrivacyPolicies(requestParams, consentObject)
                load(context, mediatedBannerAdapterListener, bannerRequestParams)
            }, { error ->
                // SDK initialization failed, report it as a load failure
                mediatedBannerAdapterListener.onAdFailedToLoad(errorConverter.toAdRequestError(error))
            })
        } catch (throwable: Throwable) {
            mediatedBannerAdapterListener.onAdFailedToLoad(errorConverter.toAdRequestError(throwable))
        }
    }

    override fun shouldTrackImpressionAutomatically() = false

    override fun onInvalidate() {
        // Only a weak reference is held, so the banner may already be collected; then get()
        // returns null and nothing is destroyed.
        banner?.get()?.destroy()
        banner?.clear()
        banner = null
    }

    private fun load(
        context: Context,
        listener: MediatedBannerAdapterListener,
        bannerRequestParams: BannerRequestParams
    ) {
        try {
            val bannerListener = InMobiBannerListener(listener, errorConverter)
            val inMobiBanner = inMobiBannerFactory.create(context, bannerRequestParams.placementId)
            bannerLoader.loadInMobiBanner(inMobiBanner, bannerListener, bannerRequestParams)
            // Assigned only after loadInMobiBanner returns without throwing, so a failed attempt
            // leaves the previous reference as it was.
            banner = WeakReference(inMobiBanner)
        } catch (exception: Exception) {
            listener.onAdFailedToLoad(errorConverter.toAdRequestError(exception))
        }
    }
}
