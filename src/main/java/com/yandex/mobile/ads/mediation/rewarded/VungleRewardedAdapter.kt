/*
 * Adapts Vungle rewarded ads to the mediation rewarded-adapter contract. loadRewardedAd parses the
 * identifiers, creates the rewarded listener and an init callback that calls Vungle.loadAd on
 * success, then hands that callback to VungleInitializer. The stored placementId and
 * rewardedListener are later read by isLoaded and showRewardedAd. Only the latest init callback is
 * tracked; onInvalidate asks the initializer to remove it.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.vungle.warren.Vungle
import com.yandex.mobile.ads.mediation.base.VungleAdapterErrorFactory
import com.yandex.mobile.ads.mediation.base.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.VungleInitializer
import com.yandex.mobile.ads.mediation.base.VungleInitializer.VungleInitCallback
import com.yandex.mobile.ads.mediation.base.VungleMediationDataParser
import com.yandex.mobile.ads.mediation.base.VungleUserDataConfigurator

class VungleRewardedAdapter : MediatedRewardedAdapter() {
    private val vungleAdapterInfoProvider = VungleAdapterInfoProvider()
    private val vungleUserDataConfigurator: VungleUserDataConfigurator = VungleUserDataConfigurator()
    private val vungleInitializer: VungleInitializer = VungleInitializer(vungleUserDataConfigurator)
    private var rewardedListener: VungleRewardedListener? = null
    private var placementId: String? = null
    internal val errorFactory = VungleAdapterErrorFactory()
    /**
     * Holds the init callback of the most recent load; it is replaced on each load and cleared by
     * onInvalidate.
     */
    private var initCallbackInstance: VungleInitCallback? = null
    override fun getAdapterInfo(): MediatedAdapterInfo = vungleAdapterInfoProvider.adapterInfo

    override fun isLoaded(): Boolean {
        // False until a load has stored placementId; after that Vungle.canPlayAd decides.
        return placementId?.let { Vungle.canPlayAd(it) } ?: false
    }

    override fun loadRewardedAd(
        context: Context,
        adapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        val parser = VungleMediationDataParser(localExtras, serverExtras)

        try {
            val identifiers = parser.parseVungleIdentifiers()
            // Null identifiers give an invalid-parameters error and skip initialization.
            if (identifiers != null) {
                val listener = VungleRewardedListener(adapterListener, errorFactory)
                val vungleInitCallback = createInitCallback(identifiers.placementId, adapterListener, listener)
                // placementId and the listener are stored only after init returns, so if init
                // throws, neither is stored. The callback has already captured its own
                // placementId.
                vungleInitializer.init(parser, context, vungleInitCallback)
                placementId = identifiers.placementId
                rewardedListener = listener
            } else {
                adapterListener.onRewardedAdFailedToLoad(errorFactory.createInvalidParametersError())
            }
        } catch (exception: Exception) {
            // Parsing and init exceptions are converted through the error factory rather than
            // thrown.
            adapterListener.onRewardedAdFailedToLoad(errorFactory.convertUnknownError(exception))
        }
    }

    override fun shouldTrackImpressionAutomatically(): Boolean = false

    override fun showRewardedAd(activity: Activity) {
        // Does nothing if no load has stored both the placement and the listener.
        playAd(placementId, rewardedListener)
    }

    // A still pending callback from an earlier load is failed before being replaced
    private fun createInitCallback(placementId: String, adapterListener: MediatedRewardedAdapterListener, listener: VungleRewardedListener): VungleInitCallback {
        initCallbackInstance?.let {
            it.onError(IllegalStateException("Loading of Rewarded ad was restarted unexpectedly."))
        }
        // Captures this load's placementId and listeners, so a later load does not change where
        // this callback reports.
        val callback = object : VungleInitCallback {
            override fun onSuccess() {
                Vungle.loadAd(placementId, listener)
            }

            override fun onError(exception: Exception) {
                adapterListener.onRewardedAdFailedToLoad(errorFactory.convertUnknownError(exception))
            }
        }
        initCallbackInstance = callback
        return callback
    }

    override fun onInvalidate() {
        // Asks the initializer to drop the pending callback. placementId and rewardedListener stay
        // set.
        initCallbackInstance?.let { vungleInitializer.removeListener(it) }
        initCallbackInstance = null
    }

    private fun playAd(placementId: String?, listener: VungleRewardedListener?) {
        if (placementId != null && listener != null) {
            // The null second argument passes no ad configuration.
            Vungle.playAd(placementId, null, listener)
        }
    }
}
