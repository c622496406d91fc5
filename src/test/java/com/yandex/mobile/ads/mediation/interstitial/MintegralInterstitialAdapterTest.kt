/*
 * Checks MintegralInterstitialAdapter loading and showing, with and without a bid, along with the
 * parameter, context and SDK-init failures of both Mintegral adapters. The load helper runs a
 * whole cycle on a fresh adapter and listener. It adds isLoaded readings to the event list, so one
 * list shows both the callbacks and the readiness before and after the show.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.banner.MintegralBannerAdapter
import com.yandex.mobile.ads.mediation.base.MintegralSdkInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MintegralInterstitialAdapterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val ids = mapOf("app_id" to "app", "app_key" to "key", "placement_id" to "p1", "ad_unit_id" to "u1")

    /**
     * Always calls show, even after a failed load, so the failure tests check only the first
     * event.
     */
    private fun load(server: Map<String, String>, context: android.content.Context = activity) =
        RecordingListener().also { listener ->
            val adapter = MintegralInterstitialAdapter()
            adapter.loadInterstitial(context, listener, emptyMap(), server)
            listener.events += "isLoaded ${adapter.isLoaded()}"
            adapter.showInterstitial(activity)
            listener.events += "isLoaded ${adapter.isLoaded()}"
        }.events

    @Test
    fun loadsAndShowsPlainAndFromBid() {
        // The bid load must play exactly the same list as the plain one.
        val played = listOf("onInterstitialLoaded", "isLoaded true", "onInterstitialShown", "onAdImpression",
            "onInterstitialDismissed", "isLoaded false")
        assertEquals(played, load(ids))
        assertEquals(played, load(ids + ("bid_id" to "bid")))
    }

    @Test
    fun failsOnHarmlessMistakes() {
        val invalid = "2: Invalid ad request parameters"
        val noKey = ids - "app_key"
        assertEquals("onInterstitialFailedToLoad: $invalid", load(noKey).first())
        // A non-Activity context gives its own code 2 message, not the general invalid-parameters
        // one.
        assertEquals("onInterstitialFailedToLoad: 2: Mintegral requires an Activity context",
            load(ids, activity.applicationContext).first())
        val banner = RecordingListener()
        MintegralBannerAdapter().loadBanner(activity, banner, mutableMapOf("width" to 320, "height" to 50), noKey.toMutableMap())
        // An empty local map has no size, so the banner fails with code 2.
        MintegralBannerAdapter().loadBanner(activity, banner, mutableMapOf(), ids.toMutableMap())
        assertEquals(listOf("onAdFailedToLoad: $invalid", "onAdFailedToLoad: $invalid"), banner.events)

        load(ids) // starts the SDK once, so the failure below stands as its result
        // MintegralSdkInitializer is shared by the adapters, so this failure makes the next load
        // fail with code 1.
        MintegralSdkInitializer.onInitFail("no network")
        try {
            assertEquals("onInterstitialFailedToLoad: 1: Failed to initialize Mintegral SDK", load(ids).first())
        } finally {
            // Restores success so that later tests in the same process do not start with a failed
            // SDK.
            MintegralSdkInitializer.onInitSuccess()
        }
    }
}
