/*
 * Creates a fullscreen interstitial for an ad unit, bound to the given SDK instance and activity.
 */
package com.yandex.mobile.ads.mediation.base

import android.app.Activity
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk

internal class AppLovinAdFactory {

    fun createInterstitialAd(adUnitId: String, appLovinSdk: AppLovinSdk, activity: Activity) =
        MaxInterstitialAd(adUnitId, appLovinSdk, activity)
}
