/*
 * Maps Unity Ads show events for a rewarded ad onto the host's rewarded listener, ignoring the
 * placement id that each event carries.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.yandex.mobile.ads.mediation.base.UnityAdsErrorFactory

internal class UnityAdsRewardedShowListener(
    private val listener: MediatedRewardedAdapterListener
) : IUnityAdsShowListener {

    override fun onUnityAdsShowStart(placementId: String) {
        listener.onRewardedAdShown()
        listener.onAdImpression()
    }

    override fun onUnityAdsShowClick(placementId: String) = listener.onRewardedAdClicked()

    // Only an ad watched to the end earns the reward.
    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        // The reward is sent before the dismissal, so the host sees onRewarded first; a skipped ad
        // is only dismissed.
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) listener.onRewarded()
        listener.onRewardedAdDismissed()
    }

    /**
     * A failed show reaches the host as a failed load with code 1 and the SDK's message.
     */
    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) =
        listener.onRewardedAdFailedToLoad(UnityAdsErrorFactory().createInternalError(message))
}
