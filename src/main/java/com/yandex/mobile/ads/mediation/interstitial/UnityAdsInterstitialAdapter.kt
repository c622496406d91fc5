/*
 * Bridges Unity Ads interstitials to the mediation contract, and the adapter itself acts as the
 * SDK initialization listener. loadInterstitial stores the mediation listener and parser, then
 * checks the game id, the placement id and that the context is an Activity. It builds show and
 * load listeners plus a presenter for the placement. If the SDK is already initialized it calls
 * onInitializationComplete directly; otherwise the controller initializes it with this object as
 * the callback. Readiness checks, loading and cleanup all go through the controller by placement
 * id.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.yandex.mobile.ads.mediation.base.UnityAdsAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.UnityAdsController
import com.yandex.mobile.ads.mediation.base.UnityAdsErrorFactory
import com.yandex.mobile.ads.mediation.base.UnityAdsFullscreenPresenter
import com.yandex.mobile.ads.mediation.base.UnityAdsMediationDataParser

class UnityAdsInterstitialAdapter : MediatedInterstitialAdapter(), IUnityAdsInitializationListener {

    private val adapterInfoProvider = UnityAdsAdapterInfoProvider()
    private val unityAdsErrorFactory = UnityAdsErrorFactory()
    /**
     * Obtained from getInstance with this adapter's error factory; every init, load, readiness and
     * listener cleanup call goes through it.
     */
    private var unityAdsController = UnityAdsController.getInstance(unityAdsErrorFactory)

    /**
     * Kept in a field because onInitializationFailed arrives later without any listener argument.
     */
    private var mediatedInterstitialAdapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener? = null
    private var unityAdsFullscreenPresenter: UnityAdsFullscreenPresenter? = null
    private var unityAdsMediationDataParser: UnityAdsMediationDataParser? = null
    private var unityAdsInterstitialOnAdLoadListener: UnityAdsInterstitialOnAdLoadListener? = null
    private var unityAdsInterstitialShowListener: UnityAdsInterstitialShowListener? = null
    /**
     * Null until a load passes validation, so isLoaded returns false before that.
     */
    private var placementId: String? = null

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.adapterInfo

    override fun isLoaded(): Boolean =
        placementId?.let { unityAdsController.isAdReady(it) } ?: false

    override fun loadInterstitial(
        context: Context,
        mediatedInterstitialAdapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            this.mediatedInterstitialAdapterListener = mediatedInterstitialAdapterListener

            val dataParser = UnityAdsMediationDataParser(localExtras, serverExtras)
            unityAdsMediationDataParser = dataParser

            val unityAdsIdentifier = dataParser.parseUnityAdsIdentifier()
            val gameId = unityAdsIdentifier?.gameId
            val placementId = unityAdsIdentifier?.placementId

            // A null identifier yields null ids and fails here too, as does a context that is not
            // an Activity.
            if (gameId.isNullOrEmpty() || placementId.isNullOrEmpty() || context !is Activity) {
                mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(
                    unityAdsErrorFactory.createInvalidAdRequestError()
                )
                return
            }
            // Stored before init starts so that onInitializationComplete can read it.
            this.placementId = placementId

            // The show listener is created first because the presenter needs it; the !! reads the
            // value assigned on this line.
            unityAdsInterstitialShowListener = UnityAdsInterstitialShowListener(mediatedInterstitialAdapterListener)
            unityAdsFullscreenPresenter = UnityAdsFullscreenPresenter(
                placementId,
                unityAdsInterstitialShowListener!!
            )

            unityAdsInterstitialOnAdLoadListener = UnityAdsInterstitialOnAdLoadListener(mediatedInterstitialAdapterListener)

            // When the SDK is already initialized, the load starts at once on the calling thread.
            if (UnityAds.isInitialized()) {
                onInitializationComplete()
            } else {
                // The parser was assigned above, so this let runs with that parser.
                unityAdsMediationDataParser?.let { unityAdsController.initialize(context, gameId, this, it) }
            }
        } catch (error: Exception) {
            mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(
                unityAdsErrorFactory.createInternalError(error.message)
            )
        }
    }

    override fun onInitializationComplete() {
        // Reached from both init paths; nothing is loaded if the placement id or the load listener
        // is null, as after onInvalidate.
        placementId?.let { placementIdValue ->
            unityAdsInterstitialOnAdLoadListener?.let { unityAdsOnAdLoadListener ->
                unityAdsController.loadAd(placementIdValue, unityAdsOnAdLoadListener)
            }
        }
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
        // The SDK error code is not used; only the message goes into the initialization error.
        val interstitialError = unityAdsErrorFactory.createInitializationError(message)
        mediatedInterstitialAdapterListener?.onInterstitialFailedToLoad(interstitialError)
    }

    override fun onInvalidate() {
        // Cleanup runs only once a placement was validated; the controller removes this load
        // listener for the placement before both listeners are cleared.
        placementId?.let {
            unityAdsController.cleanUnityAdsOnAdLoadListener(it, unityAdsInterstitialOnAdLoadListener)

            unityAdsInterstitialOnAdLoadListener = null
            unityAdsInterstitialShowListener = null
        }
    }

    override fun showInterstitial(activity: Activity) {
        // If the controller does not report the placement ready, the call is ignored and the
        // mediation listener hears nothing.
        if (unityAdsController.isAdReady(placementId)) {
            unityAdsFullscreenPresenter?.present(activity)
        }
    }
}
