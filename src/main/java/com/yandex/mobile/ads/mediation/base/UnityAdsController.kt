/*
 * Keeps the process-wide link to the SDK. It writes consent metadata, starts SDK initialization,
 * and routes each placement's load result to the listener stored for that placement. It also
 * tracks which placements hold a loaded ad. One instance is shared through getInstance, and the
 * ready set lives in the companion, so every caller sees the same set.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MetaData

// One SDK listener for every placement: load results go to the listener registered for theirs.
internal class UnityAdsController private constructor(
    private val errorFactory: UnityAdsErrorFactory
) : IUnityAdsLoadListener {

    // What a fullscreen adapter hears of its placement's load.
    interface OnAdLoadListener {
        fun onAdLoaded()

        fun onAdFailedToLoad(error: MediatedAdRequestError)
    }

    /**
     * One listener per placement: a second load for the same placement replaces the first
     * listener, which then hears nothing.
     */
    private val loadListeners = mutableMapOf<String, OnAdLoadListener>()

    fun initialize(
        context: Context,
        gameId: String,
        initListener: IUnityAdsInitializationListener,
        parser: UnityAdsMediationDataParser
    ) {
        // Consent metadata is written and committed only when the app passed a flag, and always
        // before initialize is called.
        parser.parseUserConsent()?.let { consent ->
            MetaData(context).apply {
                set("gdpr.consent", consent)
                commit()
            }
        }
        // Test mode is off; the init listener is handed straight to the SDK.
        UnityAds.initialize(context, gameId, false, initListener)
    }

    fun loadAd(placementId: String, loadListener: OnAdLoadListener) {
        loadListeners[placementId] = loadListener
        UnityAds.load(placementId, this)
    }

    /**
     * A null placement is never in the set, so it is never ready.
     */
    fun isAdReady(placementId: String?) = placementId in readyPlacements

    fun cleanUnityAdsOnAdLoadListener(placementId: String, loadListener: OnAdLoadListener?) {
        // The entry is removed only if it still belongs to this listener, so a later load that
        // replaced it keeps its own listener.
        if (loadListeners[placementId] == loadListener) loadListeners.remove(placementId)
    }

    override fun onUnityAdsAdLoaded(placementId: String) {
        // The placement is marked ready before the listener is told, so a listener that checks
        // isAdReady right away sees true.
        readyPlacements += placementId
        loadListeners[placementId]?.onAdLoaded()
    }

    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
        // A failed reload also drops a placement that was ready before.
        readyPlacements -= placementId
        loadListeners[placementId]?.onAdFailedToLoad(
            errorFactory.createLoadError(error == UnityAds.UnityAdsLoadError.NO_FILL, message)
        )
    }

    companion object {
        private var instance: UnityAdsController? = null

        // Placements loaded and not shown yet.
        internal val readyPlacements = mutableSetOf<String>()

        /**
         * Synchronized so that concurrent first calls build only one instance; the error factory
         * passed on later calls is ignored.
         */
        @Synchronized
        fun getInstance(errorFactory: UnityAdsErrorFactory) =
            instance ?: UnityAdsController(errorFactory).also { instance = it }
    }
}
