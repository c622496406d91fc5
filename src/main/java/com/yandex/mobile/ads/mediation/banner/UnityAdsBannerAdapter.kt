/*
 * Loads a Unity Ads banner for the mediation layer, with its error factory, info provider, size
 * configurator and banner factory injected through constructor defaults. loadBanner parses a game
 * id, a placement id and a size, requires all three plus an Activity context, and builds a
 * BannerView through the factory with UnityAdsViewListener attached. The load then starts right
 * away if the Unity SDK is already initialized, or otherwise from the initialization listener once
 * UnityAdsController finishes initializing with the game id. Both paths read the unityBannerView
 * field, which onInvalidate clears after detaching the listener and destroying the view.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.content.Context

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.yandex.mobile.ads.mediation.banner.size.UnityAdsAdSizeConfigurator
import com.yandex.mobile.ads.mediation.base.UnityAdsAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.UnityAdsController
import com.yandex.mobile.ads.mediation.base.UnityAdsErrorFactory
import com.yandex.mobile.ads.mediation.base.UnityAdsMediationDataParser

/**
 * Unity Monetization SDK MediatedBannerAdapter implementation.
 */
internal class UnityAdsBannerAdapter(
    private val unityErrorFactory: UnityAdsErrorFactory = UnityAdsErrorFactory(),
    private val adapterInfoProvider: UnityAdsAdapterInfoProvider = UnityAdsAdapterInfoProvider(),
    private val adSizeConfigurator: UnityAdsAdSizeConfigurator = UnityAdsAdSizeConfigurator(),
    private val unityAdsBannerAdFactory: UnityAdsBannerAdFactory = UnityAdsBannerAdFactory()
) : MediatedBannerAdapter() {

    /**
     * Shared by loadBanner, the initialization callback and onInvalidate; if it is null when
     * initialization completes, nothing is loaded.
     */
    private var unityBannerView: BannerView? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.adapterInfo
    }

    override fun shouldTrackImpressionAutomatically(): Boolean = false

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val unityAdsMediationDataParser = UnityAdsMediationDataParser(
                localExtras, serverExtras
            )

            val unityAdsIdentifier = unityAdsMediationDataParser.parseUnityAdsIdentifier()
            val gameId = unityAdsIdentifier.gameId
            val placementId = unityAdsIdentifier.placementId

            // A missing size is folded into the same invalid-request error as blank ids.
            val adSize = adSizeConfigurator.calculateAdSize(unityAdsMediationDataParser)

            // Banner views need an Activity context
            if (gameId == null || gameId.isBlank()
                || placementId == null || placementId.isBlank()
                || adSize == null || context !is Activity
            ) {
                // Example: a gameId of "   " is blank and fails here just like null, and a
                // non-Activity Context fails as well.
                mediatedBannerAdapterListener.onAdFailedToLoad(unityErrorFactory.createInvalidAdRequestError())
                return
            }

            // create a view instance
            unityBannerView = unityAdsBannerAdFactory.createBannerAd(context, placementId, adSize)?.apply {
                // The listener is set only when the factory returns a view; with a null view, both
                // load calls below are skipped through the safe call.
                listener = UnityAdsViewListener(
                    mediatedBannerAdapterListener, unityErrorFactory
                )
            }

            // Initialization is requested only when the SDK reports it is not yet initialized;
            // otherwise the view loads at once.
            if (UnityAds.isInitialized()) {
                unityBannerView?.load()
            } else {
                // The listener is created here and captures this request's mediation listener, so
                // an initialization failure is reported to it.
                UnityAdsController.getInstance(unityErrorFactory).initialize(
                    context,
                    gameId, createInitializationListener(mediatedBannerAdapterListener),
                    unityAdsMediationDataParser
                )
            }

        } catch (e: Exception) {
            // e.message may be null and is passed unchanged.
            mediatedBannerAdapterListener.onAdFailedToLoad(unityErrorFactory.createInternalError(e.message))
        }
    }

    private fun createInitializationListener(
        mediatedBannerAdapterListener: MediatedBannerAdapterListener
    ): IUnityAdsInitializationListener {
        return object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
                // Reads the field at completion time, so it loads whichever view is current then,
                // or nothing after onInvalidate has cleared it.
                unityBannerView?.load()
            }

            override fun onInitializationFailed(
                error: UnityAds.UnityAdsInitializationError,
                message: String
            ) {
                // The SDK's error code is not used; only its message goes into the initialization
                // error.
                mediatedBannerAdapterListener.onAdFailedToLoad(unityErrorFactory.createInitializationError(message))
            }
        }
    }

    override fun onInvalidate() {
        // The listener is cleared before destroy, so the view has none left to notify.
        unityBannerView?.apply {
            listener = null
            destroy()
        }
        unityBannerView = null
    }
}
