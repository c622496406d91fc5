/*
 * Adapts the Unity Ads controller's load outcome to the host's interstitial listener, passing the
 * controller's error on unchanged so its code, such as 3 for no fill, reaches the host.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.yandex.mobile.ads.mediation.base.UnityAdsController

internal class UnityAdsInterstitialOnAdLoadListener(
    private val listener: MediatedInterstitialAdapterListener
) : UnityAdsController.OnAdLoadListener {

    override fun onAdLoaded() = listener.onInterstitialLoaded()

    override fun onAdFailedToLoad(error: MediatedAdRequestError) = listener.onInterstitialFailedToLoad(error)
}
