/*
 * Relays myTarget interstitial events to the host listener and remembers whether a load has
 * succeeded, which the adapter can query through isLoaded.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.my.target.ads.InterstitialAd
import com.yandex.mobile.ads.mediation.base.MyTargetAdapterErrorConverter

internal class MyTargetInterstitialAdListener(
    private val listener: MediatedInterstitialAdapterListener,
    private val errorConverter: MyTargetAdapterErrorConverter
) : InterstitialAd.InterstitialAdListener {

    /**
     * Set on a successful load and never cleared in this class, so it stays true after the ad is
     * shown or dismissed.
     */
    private var loaded = false

    fun isLoaded() = loaded

    override fun onLoad(ad: InterstitialAd) {
        loaded = true
        listener.onInterstitialLoaded()
    }

    /**
     * Every no-ad reason goes through convertToNoFillError; this listener does not tell reasons
     * apart.
     */
    override fun onNoAd(reason: String, ad: InterstitialAd) =
        listener.onInterstitialFailedToLoad(errorConverter.convertToNoFillError(reason))

    override fun onDisplay(ad: InterstitialAd) {
        listener.onInterstitialShown()
        listener.onAdImpression()
    }

    override fun onClick(ad: InterstitialAd) = listener.onInterstitialClicked()

    override fun onDismiss(ad: InterstitialAd) = listener.onInterstitialDismissed()
}
