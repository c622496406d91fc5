/*
 * Forwards the Unity Ads controller's load result to the host's rewarded listener, passing any
 * error through exactly as the controller built it.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.yandex.mobile.ads.mediation.base.UnityAdsController

internal class UnityAdsRewardedOnAdLoadListener(
    private val listener: MediatedRewardedAdapterListener
) : UnityAdsController.OnAdLoadListener {

    override fun onAdLoaded() = listener.onRewardedAdLoaded()

    override fun onAdFailedToLoad(error: MediatedAdRequestError) = listener.onRewardedAdFailedToLoad(error)
}
