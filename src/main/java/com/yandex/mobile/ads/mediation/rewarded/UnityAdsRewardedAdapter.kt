/*
 * Adapts Unity Ads rewarded ads to the mediation rewarded-adapter contract. loadRewardedAd reads
 * the game and placement ids from the extras and builds the presenter and the load and show
 * listeners. If the SDK is already initialized it goes straight to onInitializationComplete, which
 * starts the load. Otherwise it asks the controller to initialize and waits for that callback. The
 * placementId and load listener stored by a successful loadRewardedAd are what isLoaded,
 * showRewardedAd and onInvalidate read, so nothing happens before a valid load. Failures reach the
 * mediation listener as invalid-request, internal or initialization errors.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.yandex.mobile.ads.mediation.base.UnityAdsAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.UnityAdsController
import com.yandex.mobile.ads.mediation.base.UnityAdsErrorFactory
import com.yandex.mobile.ads.mediation.base.UnityAdsFullscreenPresenter
import com.yandex.mobile.ads.mediation.base.UnityAdsMediationDataParser

/**
 * Implements the initialization listener so that the adapter itself can be passed to the
 * controller's initialize call.
 */
class UnityAdsRewardedAdapter : MediatedRewardedAdapter(), IUnityAdsInitializationListener {

    private var mediatedRewardedAdapterListener: MediatedRewardedAdapterListener? = null

    private val adapterInfoProvider = UnityAdsAdapterInfoProvider()
    private var unityAdsFullscreenPresenter: UnityAdsFullscreenPresenter? = null
    private var unityAdsRewardedOnLoadListener: UnityAdsRewardedOnAdLoadListener? = null
    private var unityAdsRewardedShowListener: UnityAdsRewardedShowListener? = null
    override fun getAdapterInfo(): MediatedAdapterInfo? = adapterInfoProvider.adapterInfo

    private var placementId: String? = null

    private var unityAdsMediationDataParser: UnityAdsMediationDataParser? = null
    private val unityAdsErrorFactory = UnityAdsErrorFactory()
    private val unityAdsController = UnityAdsController.getInstance(unityAdsErrorFactory)

    /**
     * Stays false until a valid load has stored placementId; after that the answer comes from the
     * controller.
     */
    override fun isLoaded(): Boolean = placementId?.let { unityAdsController.isAdReady(it) } ?: false

    override fun loadRewardedAd(
        context: Context,
        mediatedRewardedAdapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            this.mediatedRewardedAdapterListener = mediatedRewardedAdapterListener
            unityAdsMediationDataParser = UnityAdsMediationDataParser(localExtras, serverExtras)
            val unityAdsIdentifier = unityAdsMediationDataParser?.parseUnityAdsIdentifier()
            val gameId = unityAdsIdentifier?.gameId
            val placementId = unityAdsIdentifier?.placementId

            // Rejects the request if either id is null or empty, or if the context is not an
            // Activity. For example, gameId "" gives an invalid-request error and stores nothing.
            if (!(gameId.isNullOrEmpty() || placementId.isNullOrEmpty() || context !is Activity)) {
                this.placementId = placementId
                val showListener = UnityAdsRewardedShowListener(mediatedRewardedAdapterListener)
                unityAdsRewardedShowListener = showListener

                unityAdsFullscreenPresenter = UnityAdsFullscreenPresenter(placementId, showListener)
                unityAdsRewardedOnLoadListener = UnityAdsRewardedOnAdLoadListener(mediatedRewardedAdapterListener)

                // Calling onInitializationComplete directly keeps the load on the same path as
                // after a fresh initialization.
                if (UnityAds.isInitialized()) {
                    onInitializationComplete()
                } else {
                    // The parser was assigned just above, so this branch always runs; it is passed
                    // along with the ids.
                    unityAdsMediationDataParser?.let {
                        unityAdsController.initialize(context, gameId, this, it)
                    }
                }
            } else {
                mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                    unityAdsErrorFactory.createInvalidAdRequestError()
                )
            }
        } catch (exception: Exception) {
            // Any exception thrown during parsing or setup becomes an internal error that carries
            // the exception's message.
            mediatedRewardedAdapterListener.onRewardedAdFailedToLoad(
                unityAdsErrorFactory.createInternalError(exception.message)
            )
        }
    }

    override fun onInitializationComplete() {
        // Does nothing unless placementId and the load listener are both set, for example after
        // onInvalidate has cleared the listener.
        placementId?.let { placementId ->
            unityAdsRewardedOnLoadListener?.let { unityAdsOnAdLoadListener ->
                unityAdsController.loadAd(
                    placementId,
                    unityAdsOnAdLoadListener
                )
            }
        }
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
        // Only the message is used; the error code is dropped.
        val initializationError = unityAdsErrorFactory.createInitializationError(message)
        mediatedRewardedAdapterListener?.onRewardedAdFailedToLoad(initializationError)
    }

    /**
     * Acts only after a valid load. The load listener is unregistered from the controller before
     * the references are dropped. The presenter and placementId are kept.
     */
    override fun onInvalidate() {
        placementId?.let {
            unityAdsController.cleanUnityAdsOnAdLoadListener(it, unityAdsRewardedOnLoadListener)
            unityAdsRewardedOnLoadListener = null
            unityAdsRewardedShowListener = null
        }
    }

    override fun showRewardedAd(activity: Activity) {
        // Shows only when the controller reports the placement ready. Otherwise the call returns
        // silently without telling the listener.
        if (unityAdsController.isAdReady(placementId)) {
            unityAdsFullscreenPresenter?.present(activity)
        }
    }
}
