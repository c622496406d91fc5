/*
 * Checks StartAppBannerAdapter and, in the failure test, the StartApp interstitial adapter and
 * both StartApp listeners. After a load, the app id, account id, consent and age preference are
 * read from StartAppSDK's static fields, while gender, ad tag and size are read from the Banner
 * itself. Expected failures all use code 2 for bad parameters and code 1 for a failed receive.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.view.View
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.SDKAdPreferences.Gender
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.base.StartAppAdapterErrorConverter
import com.yandex.mobile.ads.mediation.interstitial.StartAppInterstitialAdapter
import com.yandex.mobile.ads.mediation.interstitial.StartAppInterstitialListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartAppBannerAdapterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = RecordingListener()

    @Test
    fun loadsWithIdsConsentTargetingTagAndSize() {
        val adapter = StartAppBannerAdapter()
        // age arrives as the String "30" but the SDK stores the number 30, and gender "male" maps
        // to Gender.MALE.
        val local = mapOf("width" to 320, "height" to "50", "user_consent" to true, "age" to "30", "gender" to "male")
        adapter.loadBanner(activity, listener, local, mapOf("app_id" to "app", "account_id" to "acc", "ad_tag" to "t"))

        val banner = listener.view as Banner
        val sdk = listOf(StartAppSDK.appId, StartAppSDK.accountId, StartAppSDK.userConsent, StartAppSDK.sdkAdPreferences.age)
        assertEquals(listOf("app", "acc", true, 30), sdk)
        assertEquals(Gender.MALE, banner.adPreferences.gender)
        assertEquals(listOf("t", 320, 50), listOf(banner.adTag, banner.adWidth, banner.adHeight))
        // The impression is expected right after setContentView; unlike the InMobi and Mintegral
        // tests, this one does not idle the looper.
        activity.setContentView(banner)
        banner.bannerListener.onClick(banner)
        assertEquals(listOf("onAdLoaded: Banner", "onAdImpression", "onAdClicked"), listener.events)
        adapter.onInvalidate()
        // onInvalidate clears the banner's listener and hides the banner with GONE.
        assertEquals(listOf(null, View.GONE), listOf(banner.bannerListener, banner.visibility))
    }

    @Test
    fun mistakesEndInFailures() {
        val size = mapOf("width" to 320, "height" to 50)
        val adapter = StartAppBannerAdapter()
        // An empty app_id counts as a bad parameter, just like a missing one.
        adapter.loadBanner(activity, listener, size, mapOf("app_id" to "", "account_id" to "acc"))
        // No account_id fails the load.
        adapter.loadBanner(activity, listener, size, mapOf("app_id" to "app"))
        // An empty local map has no size, so the load fails even with both ids present.
        adapter.loadBanner(activity, listener, emptyMap(), mapOf("app_id" to "app", "account_id" to "acc"))
        StartAppInterstitialAdapter().loadInterstitial(activity, listener, emptyMap(), mapOf("account_id" to "acc"))
        val errors = StartAppAdapterErrorConverter()
        // onFailedToReceiveAd(null) still reports code 1 with a fixed message, which differs
        // between the banner and the interstitial.
        StartAppBannerListener(Banner(activity, null), errors, listener).onFailedToReceiveAd(null)
        StartAppInterstitialListener(errors, listener).onFailedToReceiveAd(null)

        val invalid = "2: Invalid ad request parameters"
        assertEquals(
            List(3) { "onAdFailedToLoad: $invalid" } + listOf(
                "onInterstitialFailedToLoad: $invalid", "onAdFailedToLoad: 1: Failed to receive banner",
                "onInterstitialFailedToLoad: 1: Failed to receive ad"
            ),
            listener.events
        )
    }
}
