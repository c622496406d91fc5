/*
 * Connects Vungle interstitials to the mediation contract, loading through VungleInitializer with
 * a fresh init callback for each load. loadInterstitial parses identifiers and builds a
 * VungleInterstitialListener. It also builds a callback whose onSuccess calls Vungle.loadAd and
 * whose onError reports a failed load, then hands that callback to the initializer. Only one
 * pending callback is tracked, and a new load fails the previous one first. isLoaded and
 * showInterstitial call Vungle directly with the stored placement id and listener, and automatic
 * impression tracking is turned off.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import com.yandex.mobile.ads.mediation.base.VungleAdapterErrorFactory
import com.yandex.mobile.ads.mediation.base.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.VungleInitializer
import com.yandex.mobile.ads.mediation.base.VungleMediationDataParser
import com.yandex.mobile.ads.mediation.base.VungleUserDataConfigurator

class VungleInterstitialAdapter : MediatedInterstitialAdapter() {

    private val vungleAdapterInfoProvider = VungleAdapterInfoProvider()
    private val vungleUserDataConfigurator = VungleUserDataConfigurator()
    private val vungleInitializer = VungleInitializer(vungleUserDataConfigurator)

    private var interstitialListener: VungleInterstitialListener? = null
    private var placementId: String? = null

    /**
     * The latest load's callback; set by createInitCallback and cleared by onInvalidate.
     */
    private var initCallbackInstance: VungleInitializer.VungleInitCallback? = null

    /**
     * Shared by the init callbacks and the listeners built in loadInterstitial.
     */
    val errorFactory = VungleAdapterErrorFactory()

    private fun createInitCallback(
        placementId: String?,
        adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
        listener: VungleInterstitialListener
    ): VungleInitializer.VungleInitCallback {
        val initCallback = initCallbackInstance

        // A pending callback from a previous load is failed before it is replaced
        if (initCallback != null) {
            // The old callback reports through the adapter listener captured when it was made, not
            // through the new one.
            initCallback.onError(IllegalStateException("Loading of Interstitial ad was restarted unexpectedly."))
        }

        val newCallback = object : VungleInitializer.VungleInitCallback {
            override fun onError(exception: Exception) {
                adapterListener.onInterstitialFailedToLoad(errorFactory.convertUnknownError(exception))
            }

            override fun onSuccess() {
                // Uses the placement id captured for this load, not the field, which is assigned
                // only after init is requested.
                Vungle.loadAd(placementId, listener)
            }
        }
        initCallbackInstance = newCallback

        return newCallback
    }

    override fun getAdapterInfo(): MediatedAdapterInfo = vungleAdapterInfoProvider.adapterInfo

    override fun loadInterstitial(
        context: Context, adapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>, serverExtras: Map<String, String>
    ) {
        // Built outside the try, so an exception from this constructor is not caught below.
        val dataParser = VungleMediationDataParser(localExtras, serverExtras)
        try {
            val vungleIdentifiers = dataParser.parseVungleIdentifiers()
            if (vungleIdentifiers != null) {
                val listener = VungleInterstitialListener(adapterListener, errorFactory)
                val callback = createInitCallback(vungleIdentifiers.placementId, adapterListener, listener)
                // The fields are set after init is requested; loadAd does not depend on them
                // because the callback holds its own copies.
                vungleInitializer.init(dataParser, context, callback)

                placementId = vungleIdentifiers.placementId
                interstitialListener = listener
            } else {
                // No callback is created here, so a pending callback from an earlier load stays in
                // place.
                adapterListener.onInterstitialFailedToLoad(errorFactory.createInvalidParametersError())
            }
        } catch (vungleException: VungleException) {
            // This catch comes before the general one, so Vungle errors are converted with their
            // own mapping.
            adapterListener.onInterstitialFailedToLoad(errorFactory.convertVungleError(vungleException))
        } catch (error: Exception) {
            adapterListener.onInterstitialFailedToLoad(errorFactory.createInternalError(error.message))
        }
    }

    override fun onInvalidate() {
        // Detaches the pending callback from the initializer; clearing the field means a later
        // load will not fail it as restarted.
        initCallbackInstance?.let { initCallback ->
            vungleInitializer.removeListener(initCallback)
        }
        initCallbackInstance = null
    }

    override fun shouldTrackImpressionAutomatically(): Boolean = false

    override fun showInterstitial(activity: Activity) {
        // Nothing happens unless a valid load has stored both the placement id and the listener.
        playAd(placementId, interstitialListener)
    }

    override fun isLoaded(): Boolean =
        if (placementId != null) {
            // toString is called on the property already checked for null; Vungle decides
            // readiness.
            Vungle.canPlayAd(placementId.toString())
        } else {
            false
        }

    private fun playAd(placementId: String?, listener: VungleInterstitialListener?) {
        if (placementId != null && listener != null) {
            // No ad config is passed; the listener receives the playback events.
            Vungle.playAd(placementId, null, listener)
        }
    }
}
