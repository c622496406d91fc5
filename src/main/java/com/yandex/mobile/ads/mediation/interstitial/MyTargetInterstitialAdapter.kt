/*
 * Loads and shows myTarget interstitials and supplies bidder tokens for this network.
 * loadInterstitial parses a slot id, wraps the mediation listener in a
 * MyTargetInterstitialAdListener, and applies user policies and custom request parameters. It then
 * loads the InterstitialAd either from a bid id or normally. Load state is read from that listener
 * rather than the ad, and onInvalidate detaches the listener before destroying the ad.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context

import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.my.target.ads.InterstitialAd
import com.yandex.mobile.ads.mediation.base.MyTargetAdapterErrorConverter
import com.yandex.mobile.ads.mediation.base.MyTargetAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.MyTargetBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.MyTargetMediationDataParser
import com.yandex.mobile.ads.mediation.base.MyTargetPrivacyConfigurator
import com.yandex.mobile.ads.mediation.base.MyTargetRequestParametersConfigurator

class MyTargetInterstitialAdapter : MediatedInterstitialAdapter(), MediatedBidderTokenLoader {

    private val myTargetAdapterErrorConverter = MyTargetAdapterErrorConverter()
    private val myTargetPrivacyConfigurator = MyTargetPrivacyConfigurator()
    private val adapterInfoProvider = MyTargetAdapterInfoProvider()
    private val bidderTokenProvider = MyTargetBidderTokenLoader()

    private var interstitialAd: InterstitialAd? = null
    private var interstitialAdListener: MyTargetInterstitialAdListener? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.adapterInfo
    }

    override fun isLoaded(): Boolean {
        // A null listener, which is the state before any load and after onInvalidate, yields
        // false.
        return interstitialAdListener?.isLoaded() ?: false
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // extras are not forwarded; only the context and listener go to MyTargetBidderTokenLoader.
        bidderTokenProvider.loadBidderToken(context, listener)
    }

    override fun loadInterstitial(
        context: Context,
        mediatedInterstitialAdapterListener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        try {
            val mediationDataParser = MyTargetMediationDataParser(localExtras, serverExtras)
            val slotId = mediationDataParser.parseSlotId()
            // A null slot id reports a request error and creates no listener or ad.
            if (slotId != null) {
                interstitialAdListener = MyTargetInterstitialAdListener(
                    mediatedInterstitialAdapterListener,
                    myTargetAdapterErrorConverter
                )

                // User policies are configured before the InterstitialAd is constructed and
                // loaded.
                myTargetPrivacyConfigurator.configureUserPolicies(mediationDataParser)

                val requestParametersConfigurator = MyTargetRequestParametersConfigurator(mediationDataParser)

                InterstitialAd(slotId, context).also { ad ->
                    interstitialAd = ad
                    ad.useExoPlayer(false)
                    ad.listener = interstitialAdListener
                    // Custom parameters are written into ad.customParams before load or
                    // loadFromBid, so this request carries them.
                    requestParametersConfigurator.configureRequestParameters(ad.customParams)

                    val bidId = mediationDataParser.parseBidId()

                    // Any non-null bid id, including an empty string, goes to loadFromBid; only
                    // null uses load().
                    if (bidId != null) {
                        ad.loadFromBid(bidId)
                    } else {
                        ad.load()
                    }
                }
            } else {
                mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(
                    myTargetAdapterErrorConverter.convertToRequestError("Invalid ad request parameters")
                )
            }
        } catch (e: Exception) {
            // Any exception from parsing, configuration or ad creation ends here as an internal
            // error carrying the exception message.
            mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(
                myTargetAdapterErrorConverter.convertToInternalError(e.message)
            )
        }
    }

    override fun onInvalidate() {
        interstitialAdListener = null
        // The ad's listener is cleared before destroy, so no event reaches the old listener during
        // teardown.
        interstitialAd?.apply {
            listener = null
            destroy()
        }
    }

    override fun showInterstitial(activity: Activity) {
        // A null ad, before any load, makes this call do nothing.
        interstitialAd?.show(activity)
    }
}
