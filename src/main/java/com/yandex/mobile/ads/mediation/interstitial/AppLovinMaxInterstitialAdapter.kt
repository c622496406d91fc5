/*
 * Loads and shows AppLovin MAX interstitials on behalf of the mediation layer. loadInterstitial
 * checks the context, applies privacy settings from the parsed extras, gets an SDK instance for
 * the parsed key, and only then creates the MaxInterstitialAd, which reports load, display, click
 * and hide events back into this class. Both readiness and showing go through the MAX ad's isReady
 * flag. onInvalidate detaches and destroys the ad, so later events reach no listener.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.yandex.mobile.ads.mediation.base.AppLovinAdFactory
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterErrorFactory
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterInfoProvider
import com.yandex.mobile.ads.mediation.base.AppLovinMaxMediationDataParser
import com.yandex.mobile.ads.mediation.base.AppLovinMaxSdkProvider
import com.yandex.mobile.ads.mediation.base.AppLovinPrivacySettingsConfigurator

/**
 * Bridges MAX interstitial callbacks to the mediation listener. The adapter registers itself as
 * the MaxAdListener, so every ad event below reaches the listener stored in
 * mediatedAdapterListener.
 */
class AppLovinMaxInterstitialAdapter : MediatedInterstitialAdapter(), MaxAdListener {
    private val appLovinAdapterErrorFactory = AppLovinAdapterErrorFactory()
    private val appLovinAdFactory = AppLovinAdFactory()
    private val appLovinSdkProvider = AppLovinMaxSdkProvider()
    private val appLovinPrivacySettingsConfigurator = AppLovinPrivacySettingsConfigurator()
    private val appLovinAdapterInfoProvider = AppLovinAdapterInfoProvider(AppLovinAdapterInfoProvider.AdapterType.APPLOVIN_MAX)

    /**
     * Null until the SDK callback in loadInterstitial builds the ad, and null again after
     * onInvalidate; in those windows isLoaded returns false and showInterstitial does nothing.
     */
    private var appLovinAd: MaxInterstitialAd? = null
    private var mediatedAdapterListener: MediatedInterstitialAdapterListener? = null

    override fun getAdapterInfo(): MediatedAdapterInfo =
        appLovinAdapterInfoProvider.adapterInfo

    override fun isLoaded(): Boolean =
        appLovinAd?.isReady == true

    override fun loadInterstitial(
        context: Context,
        mediatedInterstitialAdapterListener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        // Stored before the Activity check so that MAX callbacks for this load have a target; the
        // early failures below report to the parameter directly.
        mediatedAdapterListener = mediatedInterstitialAdapterListener

        if (context !is Activity) {
            mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(
                appLovinAdapterErrorFactory.createContextIsNotActivityError()
            )
            return
        }

        try {
            val mediationDataParser = AppLovinMaxMediationDataParser(localExtras, serverExtras)

            // Privacy settings are applied before the identifiers are read and before any SDK or
            // ad is created, so the first request already carries them.
            appLovinPrivacySettingsConfigurator.configurePrivacySettings(context, mediationDataParser)

            val appLovinIdentifiers = mediationDataParser.parseAppLovinIdentifiers()

            if (appLovinIdentifiers != null) {
                val sdkKey = appLovinIdentifiers.sdkKey
                val adUnitId = appLovinIdentifiers.adUnitId

                // The ad is built and loaded only inside this callback, and the outcome is
                // reported later by onAdLoaded or onAdLoadFailed, not by this method.
                appLovinSdkProvider.getAppLovinSdk(context, sdkKey) { appLovinSdk ->
                    appLovinAd = appLovinAdFactory.createInterstitialAd(adUnitId, appLovinSdk, context)

                    appLovinAd?.apply {
                        // Registering the adapter itself routes every MAX event to the overrides
                        // below.
                        setListener(this@AppLovinMaxInterstitialAdapter)
                        loadAd()
                    }
                }
            } else {
                // When the parser returns null identifiers, the load ends here without any SDK
                // call.
                mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(
                    appLovinAdapterErrorFactory.createInvalidAdRequestParametersError()
                )
            }
        } catch (e: Exception) {
            mediatedInterstitialAdapterListener.onInterstitialFailedToLoad(
                appLovinAdapterErrorFactory.createInternalError(e.message)
            )
        }
    }

    override fun onAdClicked(maxAd: MaxAd) {
        mediatedAdapterListener?.onInterstitialClicked()
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        // For each display event, the impression is reported before the shown event.
        mediatedAdapterListener?.onAdImpression()
        mediatedAdapterListener?.onInterstitialShown()
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        val mediatedAdRequestError = appLovinAdapterErrorFactory.createInternalError(error?.message)
        mediatedAdapterListener?.onInterstitialFailedToLoad(mediatedAdRequestError)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        mediatedAdapterListener?.onInterstitialDismissed()
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // A null MaxError passes a null message to createInternalError.
        val mediatedAdRequestError = appLovinAdapterErrorFactory.createInternalError(error?.message)
        mediatedAdapterListener?.onInterstitialFailedToLoad(mediatedAdRequestError)
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        mediatedAdapterListener?.onInterstitialLoaded()
    }

    override fun onInvalidate() {
        // The listener is cleared first, so the safe calls drop any MAX event that arrives during
        // teardown.
        mediatedAdapterListener = null
        appLovinAd?.setListener(null)
        appLovinAd?.destroy()
        appLovinAd = null
    }

    override fun showInterstitial(activity: Activity) {
        // When the ad is absent or not ready, the call returns without showing or reporting
        // anything; the activity argument is not used.
        if (appLovinAd?.isReady == true) {
            appLovinAd?.showAd()
        }
    }
}
