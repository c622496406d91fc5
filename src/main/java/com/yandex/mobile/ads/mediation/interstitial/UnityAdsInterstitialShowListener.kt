/*
 * Maps Unity Ads show events for an interstitial onto the host listener. The placement id of each
 * event is not used, so one instance serves whatever placement it is given.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.yandex.mobile.ads.mediation.base.UnityAdsErrorFactory

internal class UnityAdsInterstitialShowListener(
    private val listener: MediatedInterstitialAdapterListener
) : IUnityAdsShowListener {

    override fun onUnityAdsShowStart(placementId: String) {
        listener.onInterstitialShown()
        listener.onAdImpression()
    }

    override fun onUnityAdsShowClick(placementId: String) = listener.onInterstitialClicked()

    /**
     * Every completion state, skipped or completed, ends as a dismissal; an interstitial grants
     * nothing.
     */
    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) =
        listener.onInterstitialDismissed()

    // The host has no show failure callback: a failed show is reported as a failed load.
    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) =
        listener.onInterstitialFailedToLoad(UnityAdsErrorFactory().createInternalError(message))
}
