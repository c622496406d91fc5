/*
 * Loads one myTarget banner for the mediation layer. loadBanner parses the local and server extras
 * into a slot id, an ad size and an optional bid id, and fails the request if either of the first
 * two is missing. It then applies privacy settings and custom request parameters and builds a
 * MyTargetView, which reports load results to the mediation listener through MyTargetViewListener.
 * Any Exception thrown during setup becomes an internal error instead of escaping. The view is
 * kept in a field so onInvalidate can detach its listener and destroy it, while loadBidderToken
 * simply delegates to the token loader.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.my.target.ads.MyTargetView
import com.yandex.mobile.ads.mediation.banner.size.MyTargetAdSizeConfigurator
import com.yandex.mobile.ads.mediation.base.MyTargetAdapterErrorConverter
import com.yandex.mobile.ads.mediation.base.MyTargetAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.MyTargetBidderTokenLoader
import com.yandex.mobile.ads.mediation.base.MyTargetMediationDataParser
import com.yandex.mobile.ads.mediation.base.MyTargetPrivacyConfigurator
import com.yandex.mobile.ads.mediation.base.MyTargetRequestParametersConfigurator

/**
 * myTarget SDK MediatedBannerAdapter implementation.
 */
internal class MyTargetBannerAdapter : MediatedBannerAdapter(), MediatedBidderTokenLoader {

    companion object {
        /**
         * Passed to setRefreshAd, so the view does not rotate ads on its own after a load.
         */
        private const val AUTO_REFRESH_ENABLED = false
    }

    private val myTargetAdapterErrorConverter = MyTargetAdapterErrorConverter()

    /**
     * Set only in loadBanner and read in onInvalidate, so it holds only the most recent view.
     */
    private var myTargetView: MyTargetView? = null

    private val myTargetPrivacyConfigurator = MyTargetPrivacyConfigurator()

    private val adapterInfoProvider = MyTargetAdapterInfoProvider()

    private val adSizeConfigurator = MyTargetAdSizeConfigurator()

    private val bidderTokenProvider = MyTargetBidderTokenLoader()

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.adapterInfo
    }

    /**
     * Returns false, so the mediation layer does not track impressions automatically for this
     * adapter.
     */
    override fun shouldTrackImpressionAutomatically(): Boolean = false

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val myTargetMediationDataParser = MyTargetMediationDataParser(
                localExtras, serverExtras
            )

            val slotId = myTargetMediationDataParser.parseSlotId()
            // A null size, like a null slot id, means the extras cannot form a usable request, and
            // the load fails below.
            val adSize = adSizeConfigurator.calculateAdSize(myTargetMediationDataParser)

            // Validate required parameters
            if (slotId == null || adSize == null) {
                // Reported synchronously, and the method returns before any view is created, so
                // myTargetView keeps its previous value.
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    myTargetAdapterErrorConverter.convertToRequestError("Invalid ad request parameters")
                )
                return
            }

            // Configure privacy settings and get request parameters configurator
            myTargetPrivacyConfigurator.configureUserPolicies(myTargetMediationDataParser)
            // User policies are configured before the view is built and loaded, so they are in
            // place for this request.
            val requestParametersConfigurator = MyTargetRequestParametersConfigurator(myTargetMediationDataParser)

            // Create banner view with listener
            val targetView = MyTargetView(context)
            myTargetView = targetView
            // The listener is attached before the size, the slot id and the load call are set, so
            // it is in place before any load starts.
            targetView.listener = MyTargetViewListener(
                mediatedBannerAdapterListener,
                myTargetAdapterErrorConverter
            )
            targetView.adSize = adSize
            targetView.slotId = slotId

            // Configure request parameters
            targetView.setRefreshAd(AUTO_REFRESH_ENABLED)
            val customParams = targetView.customParams
            // The configurator writes into the parameters obtained from the view just above,
            // before load or loadFromBid runs.
            requestParametersConfigurator.configureRequestParameters(customParams)

            // Load banner ad
            val bidId = myTargetMediationDataParser.parseBidId()
            // When a bid id is present, the ad is loaded for that bid; otherwise a regular load
            // for the slot id is made.
            if (bidId != null) {
                targetView.loadFromBid(bidId)
            } else {
                targetView.load()
            }
        } catch (e: Exception) {
            // e.message may be null; it is passed to the converter unchanged.
            mediatedBannerAdapterListener.onAdFailedToLoad(
                myTargetAdapterErrorConverter.convertToInternalError(e.message)
            )
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // The extras are not used; only the context and the listener reach the token loader.
        bidderTokenProvider.loadBidderToken(context, listener)
    }

    override fun onInvalidate() {
        // The listener is cleared first, so the destroyed view has no listener left to notify.
        myTargetView?.apply {
            listener = null
            destroy()
        }
    }
}
