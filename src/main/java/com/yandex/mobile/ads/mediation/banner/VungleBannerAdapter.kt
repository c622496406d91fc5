/*
 * Loads a Vungle banner for the mediation layer in two steps. loadBanner validates the identifiers
 * and the size, builds a VungleBannerListener, and asks VungleInitializer to initialize the SDK
 * with a callback that, on success, calls Banners.loadBanner for the placement. The callback is
 * tracked in initCallbackInstance, so a restarted load cancels the previous one with an error and
 * onInvalidate can unregister it. The loaded VungleBanner reaches this adapter through
 * adViewConsumer, which the banner listener is given, and stays in loadedAd until onInvalidate
 * destroys it.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.vungle.warren.AdConfig.AdSize
import com.vungle.warren.Banners
import com.vungle.warren.VungleBanner
import com.yandex.mobile.ads.mediation.banner.VungleBannerListener.AdViewConsumer
import com.yandex.mobile.ads.mediation.banner.size.VungleAdSizeConfigurator
import com.yandex.mobile.ads.mediation.base.VungleAdapterErrorFactory
import com.yandex.mobile.ads.mediation.base.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.VungleInitializer
import com.yandex.mobile.ads.mediation.base.VungleInitializer.VungleInitCallback
import com.yandex.mobile.ads.mediation.base.VungleMediationDataParser
import com.yandex.mobile.ads.mediation.base.VungleUserDataConfigurator

/**
 * Vungle SDK MediatedBannerAdapter implementation.
 */
internal class VungleBannerAdapter : MediatedBannerAdapter() {

    private val sizeConfigurator = VungleAdSizeConfigurator()

    private val vungleAdapterInfoProvider = VungleAdapterInfoProvider()

    private val vungleUserDataConfigurator = VungleUserDataConfigurator()

    private val errorFactory = VungleAdapterErrorFactory()

    private val vungleInitializer = VungleInitializer(vungleUserDataConfigurator)

    /**
     * A single reference to keep from GC and destroy when needed
     */
    private var loadedAd: VungleBanner? = null

    /**
     * Holds the callback of the latest load; it is replaced in createInitCallback and cleared in
     * onInvalidate.
     */
    private var initCallbackInstance: VungleInitCallback? = null

    /**
     * Given to every VungleBannerListener; whichever view it receives last is the one onInvalidate
     * destroys.
     */
    private var adViewConsumer: AdViewConsumer = object : AdViewConsumer {
        override fun adViewReceived(adView: VungleBanner) {
            loadedAd = adView
        }

    }

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return vungleAdapterInfoProvider.adapterInfo
    }

    override fun shouldTrackImpressionAutomatically(): Boolean = false

    override fun loadBanner(
        context: Context,
        bannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        val dataParser = VungleMediationDataParser(localExtras, serverExtras)
        try {
            val vungleIdentifiers = dataParser.parseVungleIdentifiers()

            val adSize = sizeConfigurator.calculateAdSize(dataParser)

            // Either a null identifiers object or a null size fails the request before any SDK
            // initialization starts.
            if (vungleIdentifiers == null || adSize == null) {
                bannerAdapterListener.onAdFailedToLoad(errorFactory.createInvalidParametersError())
                return
            }

            // The listener is given the size and the consumer, so a successful load can hand the
            // view back into loadedAd.
            val vungleBannerListener = VungleBannerListener(
                bannerAdapterListener,
                errorFactory,
                adViewConsumer,
                adSize
            )
            // Creating the callback also cancels any earlier callback still stored, before this
            // one replaces it.
            val initCallback = createInitCallback(
                vungleIdentifiers.placementId, adSize, bannerAdapterListener, vungleBannerListener
            )

            // Loading continues only in the callback: onSuccess starts the banner request and
            // onError reports the failure.
            vungleInitializer.init(
                mediationDataParser = dataParser, context = context,
                vungleInitCallback = initCallback,
            )
        } catch (e: Exception) {
            // Exceptions thrown here use the same conversion as errors passed to the callback's
            // onError.
            bannerAdapterListener.onAdFailedToLoad(errorFactory.convertUnknownError(e))
        }
    }


    private fun createInitCallback(
        placementId: String,
        adSize: AdSize,
        adapterListener: MediatedBannerAdapterListener,
        listener: VungleBannerListener
    ): VungleInitCallback {
        // Example: calling loadBanner twice without onInvalidate makes the first callback report
        // an IllegalStateException to its own adapter listener, and then the second callback is
        // stored.
        val currentInstance = initCallbackInstance

        if (currentInstance != null) {
            // An older callback is unexpected here, so its ad loading is cancelled with an error.
            currentInstance.onError(IllegalStateException("Loading of Banner ad was restarted unexpectedly."))
        }

        val newInitCallback = object : VungleInitCallback {
            override fun onSuccess() {
                // Uses the placement id and size captured when the callback was built, not values
                // read at success time.
                Banners.loadBanner(placementId, adSize, listener)
            }

            override fun onError(exception: Exception) {
                adapterListener.onAdFailedToLoad(errorFactory.convertUnknownError(exception))
            }
        }
        initCallbackInstance = newInitCallback
        return newInitCallback
    }

    override fun onInvalidate() {
        // Destroys only the view received through adViewConsumer; loadedAd itself is left set.
        loadedAd?.destroyAd()

        // The stored callback is passed to removeListener before being dropped, so a later
        // createInitCallback finds none to cancel.
        initCallbackInstance?.let {
            vungleInitializer.removeListener(it)
        }
        initCallbackInstance = null
    }
}
