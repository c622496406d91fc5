/*
 * One object serves as the host listener for banners, interstitials, rewarded ads and bidder
 * tokens, so tests and HostRun hand the same instance to any adapter and assert on one ordered
 * log. A callback declared by several interfaces, such as onAdImpression, is logged the same way
 * whatever the ad kind.
 */
package com.yandex.mobile.ads.mediation

import android.view.View
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener

/**
 * The host's side of every listener: each callback is kept in [events] as its name, with its
 * argument after a colon, and printed as well when [print] is set.
 */
class RecordingListener(private val print: Boolean = false) :
    MediatedBannerAdapter.MediatedBannerAdapterListener,
    MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
    MediatedRewardedAdapterListener,
    MediatedBidderTokenLoadListener {

    val events = mutableListOf<String>()
    /**
     * Holds the last banner view passed to onAdLoaded and stays null until a banner loads; tests
     * and HostRun attach it to an Activity.
     */
    var view: View? = null

    private fun record(name: String, argument: Any? = null) {
        // Only a null argument is left out; any other argument is turned into text by the
        // template, so an error appears as its toString, which the tests expect to read as code,
        // colon, description.
        val event = if (argument == null) name else "$name: $argument"
        events += event
        if (print) println(event)
    }

    override fun onAdLoaded(view: View) {
        this.view = view
        // Only the view's simple class name is logged, giving entries such as "onAdLoaded:
        // BannerView".
        record("onAdLoaded", view.javaClass.simpleName)
    }

    /**
     * Banner callbacks carry the plain onAd names, while interstitial and rewarded ones have their
     * own prefixes, so the log shows which ad kind was addressed.
     */
    override fun onAdFailedToLoad(error: MediatedAdRequestError) = record("onAdFailedToLoad", error)
    override fun onAdClicked() = record("onAdClicked")
    override fun onAdImpression() = record("onAdImpression")
    override fun onAdLeftApplication() = record("onAdLeftApplication")

    override fun onInterstitialLoaded() = record("onInterstitialLoaded")
    override fun onInterstitialFailedToLoad(error: MediatedAdRequestError) = record("onInterstitialFailedToLoad", error)
    override fun onInterstitialShown() = record("onInterstitialShown")
    override fun onInterstitialDismissed() = record("onInterstitialDismissed")
    override fun onInterstitialClicked() = record("onInterstitialClicked")

    override fun onRewardedAdLoaded() = record("onRewardedAdLoaded")
    override fun onRewardedAdFailedToLoad(error: MediatedAdRequestError) = record("onRewardedAdFailedToLoad", error)
    override fun onRewardedAdShown() = record("onRewardedAdShown")
    override fun onRewardedAdDismissed() = record("onRewardedAdDismissed")
    override fun onRewardedAdClicked() = record("onRewardedAdClicked")
    override fun onRewarded() = record("onRewarded")

    override fun onBidderTokenLoaded(bidderToken: String) = record("onBidderTokenLoaded", bidderToken)
    override fun onBidderTokenFailedToLoad(failureReason: String) = record("onBidderTokenFailedToLoad", failureReason)
}
