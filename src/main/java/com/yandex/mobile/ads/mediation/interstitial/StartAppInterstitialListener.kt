/*
 * Bridges StartApp callbacks to the host interstitial listener. Receiving an ad means loaded, a
 * display means shown plus impression, and hiding means dismissed.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.yandex.mobile.ads.mediation.base.StartAppAdapterErrorConverter

// Listens to both the load and the show of one ad.
internal class StartAppInterstitialListener(
    private val errorConverter: StartAppAdapterErrorConverter,
    private val listener: MediatedInterstitialAdapterListener
) : AdEventListener, AdDisplayListener {

    override fun onReceiveAd(ad: StartAppAd?) = listener.onInterstitialLoaded()

    /**
     * The callback carries no reason, so every failure becomes an internal error with the same
     * fixed text.
     */
    override fun onFailedToReceiveAd(ad: StartAppAd?) =
        listener.onInterstitialFailedToLoad(errorConverter.convertToInternalError("Failed to receive ad"))

    override fun adDisplayed(ad: StartAppAd?) {
        listener.onInterstitialShown()
        listener.onAdImpression()
    }

    override fun adClicked(ad: StartAppAd?) = listener.onInterstitialClicked()

    override fun adHidden(ad: StartAppAd?) = listener.onInterstitialDismissed()
}
