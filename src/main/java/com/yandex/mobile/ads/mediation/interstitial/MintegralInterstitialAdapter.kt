/*
 * Loads and shows Mintegral interstitial videos and supplies bidder tokens for this network.
 * loadInterstitial parses identifiers, bid id and consent, then starts MintegralSdkInitializer
 * with a listener that creates and loads a handler once initialization succeeds. Without a bid id
 * a plain MBInterstitialVideoHandler is used; with one, an MBBidInterstitialVideoHandler loads
 * from that bid. isLoaded and showInterstitial check both handler kinds. A
 * MintegralInterstitialListener wrapping the mediation listener carries the ad events.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context

import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.yandex.mobile.ads.mediation.base.MintegralAdapterErrorFactory
import com.yandex.mobile.ads.mediation.base.MintegralAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.MintegralBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.MintegralMediationDataParser
import com.yandex.mobile.ads.mediation.base.MintegralSdkInitializer

class MintegralInterstitialAdapter : MediatedInterstitialAdapter(), MediatedBidderTokenLoader {

    private val errorFactory = MintegralAdapterErrorFactory()
    private val adapterInfoProvider = MintegralAdapterInfoProvider()
    private val bidderTokenLoader = MintegralBidderTokenLoader()

    /**
     * Each call to loadInterstitialAd assigns only one of these two handlers, chosen by whether a
     * bid id is present.
     */
    private var handler: MBInterstitialVideoHandler? = null
    private var bidHandler: MBBidInterstitialVideoHandler? = null

    /**
     * Kept so that onInvalidate can remove it from MintegralSdkInitializer.
     */
    private var initListenerInstance: MintegralSdkInitializer.MintegralInitializerListener? = null

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.getAdapterInfo()

    /**
     * True when either handler reports ready, for example a bid handler whose loadFromBid has
     * finished.
     */
    override fun isLoaded(): Boolean = handler?.isReady == true || bidHandler?.isBidReady == true

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // The extras map is not forwarded; MintegralBidderTokenLoader receives only the context
        // and listener.
        bidderTokenLoader.loadBidderToken(context, listener)
    }

    override fun loadInterstitial(
        context: Context,
        adapterListener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        if (context !is Activity) {
            adapterListener.onInterstitialFailedToLoad(
                errorFactory.createActivityRequiredError()
            )
            return
        }

        val parser = MintegralMediationDataParser(localExtras, serverExtras)

        try {
            val identifiers = parser.parseMintegralIdentifiers()
            val bidId = parser.parseBidId()
            val hasUserConsent = parser.parseUserConsent()

            // A null identifiers result skips initialization, and the run branch reports invalid
            // parameters.
            identifiers?.let { mintegralIds ->
                val interstitialListener =
                    MintegralInterstitialListener(adapterListener, errorFactory)

                val initListener = createInitListener(
                    context,
                    mintegralIds.placementId,
                    mintegralIds.adUnitId,
                    adapterListener,
                    interstitialListener,
                    bidId
                )
                // Loading starts only from this listener's onInitializeSuccess, so a failed
                // initialization never creates a handler.
                MintegralSdkInitializer.init(
                    context,
                    mintegralIds.appId,
                    mintegralIds.appKey,
                    hasUserConsent,
                    initListener
                )

                // Assigned after init is called, so that onInvalidate can unregister it later.
                initListenerInstance = initListener
            } ?: run {
                adapterListener.onInterstitialFailedToLoad(
                    errorFactory.createInvalidParametersError()
                )
            }
        } catch (error: Exception) {
            adapterListener.onInterstitialFailedToLoad(
                errorFactory.createFailedToInitError(error.message ?: "Failed to load ad")
            )
        }
    }

    override fun onInvalidate() {
        // The listener registered in loadInterstitial is removed and the reference cleared, so a
        // repeated call finds nothing to remove.
        initListenerInstance?.let { MintegralSdkInitializer.removeListener(it) }
        initListenerInstance = null
    }

    override fun showInterstitial(activity: Activity) {
        // The plain handler is checked first; if neither handler is ready, nothing is shown and no
        // event is sent.
        if (handler?.isReady == true) {
            handler?.show()
        } else if (bidHandler?.isBidReady == true) {
            bidHandler?.showFromBid()
        }
    }

    /**
     * Captures the load arguments so the handler can be built once the SDK reports its init
     * result; the failure branch sends a generic init error without the SDK message.
     */
    private fun createInitListener(
        activity: Activity,
        placementId: String,
        adUnitId: String,
        adapterListener: MediatedInterstitialAdapterListener,
        listener: MintegralInterstitialListener,
        bidId: String?
    ): MintegralSdkInitializer.MintegralInitializerListener {
        return object : MintegralSdkInitializer.MintegralInitializerListener {
            override fun onInitializeSuccess() {
                loadInterstitialAd(activity, placementId, adUnitId, listener, bidId)
            }

            override fun onInitializeFailure(errorMsg: String?) {
                adapterListener.onInterstitialFailedToLoad(errorFactory.createFailedToInitError())
            }
        }
    }

    private fun loadInterstitialAd(
        activity: Activity,
        placementId: String,
        adUnitId: String,
        listener: MintegralInterstitialListener,
        bid: String?
    ) {
        // Null and empty bids both take the plain path. For example, bid "" builds an
        // MBInterstitialVideoHandler and calls load(), while bid "abc" builds the bid handler and
        // calls loadFromBid("abc").
        if (bid.isNullOrEmpty()) {
            handler = MBInterstitialVideoHandler(activity, placementId, adUnitId).apply {
                setRewardVideoListener(listener)
                // Both handler kinds get the same listener and the same mute value before loading.
                playVideoMute(INTERSTITIAL_MUTE_VIDEO)
                load()
            }
        } else {
            bidHandler = MBBidInterstitialVideoHandler(activity, placementId, adUnitId).apply {
                setRewardVideoListener(listener)
                playVideoMute(INTERSTITIAL_MUTE_VIDEO)
                loadFromBid(bid)
            }
        }
    }
}

private const val INTERSTITIAL_MUTE_VIDEO = 2
