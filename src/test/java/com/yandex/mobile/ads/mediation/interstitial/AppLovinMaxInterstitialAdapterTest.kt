/*
 * Checks AppLovinMaxInterstitialAdapter, which is also the MAX ad listener: the tests call its
 * onAdClicked and onAdLoadFailed directly. Loading is expected to finish at once, so isLoaded is
 * true right after loadInterstitial. The event list is compared whole and in order.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPrivacySettings
import com.yandex.mobile.ads.mediation.RecordingListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLovinMaxInterstitialAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = RecordingListener()
    private val adapter = AppLovinMaxInterstitialAdapter()
    /**
     * Both keys are required: dropping either one fails the load with code 2.
     */
    private val ids = mapOf("sdk_key" to "key", "ad_unit_id" to "unit")

    @Test
    fun loadsAndShows() {
        val local = mapOf("user_consent" to "true", "age_restricted_user" to false)
        adapter.loadInterstitial(activity, listener, local, ids)
        assertTrue(adapter.isLoaded())
        // The string "true" for consent is read as a boolean before it reaches
        // AppLovinPrivacySettings.
        assertEquals(true, AppLovinPrivacySettings.hasUserConsent)
        assertEquals(false, AppLovinPrivacySettings.isAgeRestrictedUser)
        // A single show gives the impression, shown and dismissed events in that order, all before
        // the click.
        adapter.showInterstitial(activity)
        adapter.onAdClicked(object : MaxAd {})
        assertEquals(
            listOf("onInterstitialLoaded", "onAdImpression", "onInterstitialShown", "onInterstitialDismissed", "onInterstitialClicked"),
            listener.events,
        )
        // The ad loads again before onInvalidate, so the final false comes from invalidation and
        // not from the show having used the ad up.
        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded())
    }

    @Test
    fun mistakesEndInErrors() {
        // The application context is rejected first, with its own message, even though the ids are
        // valid.
        adapter.loadInterstitial(activity.application, listener, emptyMap(), ids)
        adapter.loadInterstitial(activity, listener, emptyMap(), mapOf("sdk_key" to "key"))
        adapter.loadInterstitial(activity, listener, emptyMap(), mapOf("ad_unit_id" to "unit"))
        // A load failure maps to code 1 with the error's message.
        adapter.onAdLoadFailed("unit", object : MaxError { override fun getMessage() = "No fill" })
        val invalid = "onInterstitialFailedToLoad: 2: Invalid ad request parameters"
        assertEquals(
            listOf("onInterstitialFailedToLoad: 2: Context is not an Activity", invalid, invalid, "onInterstitialFailedToLoad: 1: No fill"),
            listener.events,
        )
    }
}
