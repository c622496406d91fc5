/*
 * Serves as both the load and the play callback for a Vungle interstitial and forwards each step
 * to the host listener, with view reported separately from start as the impression.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.error.VungleException
import com.yandex.mobile.ads.mediation.base.VungleAdapterErrorFactory

internal class VungleInterstitialListener(
    private val listener: MediatedInterstitialAdapterListener,
    private val errorFactory: VungleAdapterErrorFactory
) : LoadAdCallback, PlayAdCallback {

    override fun onAdLoad(id: String) = listener.onInterstitialLoaded()

    /**
     * One onError answers both callbacks, so a play error also reaches the host as a failed load;
     * the factory gives code 3 only for no fill.
     */
    override fun onError(id: String, exception: VungleException) =
        listener.onInterstitialFailedToLoad(errorFactory.convertVungleError(exception))

    override fun onAdStart(id: String) = listener.onInterstitialShown()
    override fun onAdViewed(id: String) = listener.onAdImpression()
    override fun onAdClick(id: String) = listener.onInterstitialClicked()
    /**
     * Rewards mean nothing for an interstitial and are dropped.
     */
    override fun onAdRewarded(id: String) = Unit
    override fun onAdEnd(id: String) = listener.onInterstitialDismissed()
}
