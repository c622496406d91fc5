/*
 * Relays Mintegral interstitial video events to the host's interstitial listener, turning a load
 * failure message into a host error through the error factory.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.yandex.mobile.ads.mediation.base.MintegralAdapterErrorFactory

internal class MintegralInterstitialListener(
    private val adapterListener: MediatedInterstitialAdapterListener,
    private val errorFactory: MintegralAdapterErrorFactory
) : InterstitialVideoListener {

    override fun onVideoLoadSuccess() = adapterListener.onInterstitialLoaded()

    override fun onVideoLoadFail(errorMsg: String?) =
        adapterListener.onInterstitialFailedToLoad(errorFactory.createLoadError(errorMsg))

    /**
     * A show is reported to the host as shown and then as an impression, in that order.
     */
    override fun onAdShow() {
        adapterListener.onInterstitialShown()
        adapterListener.onAdImpression()
    }

    override fun onVideoAdClicked() = adapterListener.onInterstitialClicked()

    override fun onAdClose() = adapterListener.onInterstitialDismissed()
}
