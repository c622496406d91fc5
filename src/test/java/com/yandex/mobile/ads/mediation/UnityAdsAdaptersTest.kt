/*
 * Checks the Unity Ads banner, interstitial and rewarded adapters under Robolectric, each test
 * with a fresh RecordingListener and the same extras. Events the adapters do not trigger
 * themselves, such as a click or a late load, are played by calling the banner's listener, a show
 * listener or the controller directly. Each test then compares the recorded callback order.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MetaData
import com.unity3d.services.banners.BannerView
import com.yandex.mobile.ads.mediation.banner.UnityAdsBannerAdapter
import com.yandex.mobile.ads.mediation.base.UnityAdsController
import com.yandex.mobile.ads.mediation.base.UnityAdsErrorFactory
import com.yandex.mobile.ads.mediation.interstitial.UnityAdsInterstitialAdapter
import com.yandex.mobile.ads.mediation.interstitial.UnityAdsInterstitialShowListener
import com.yandex.mobile.ads.mediation.rewarded.UnityAdsRewardedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnityAdsAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = RecordingListener()
    /**
     * Width as an Int and height as a String both come out as 320 and 50, since the parser turns
     * values into text first; consent is the text "true".
     */
    private val local = mapOf<String, Any>("width" to 320, "height" to "50", "user_consent" to "true")
    private val server = mapOf("game_id" to "game", "placement_id" to "place")
    /**
     * Used to send load callbacks by placement id, as the SDK would.
     */
    private val controller = UnityAdsController.getInstance(UnityAdsErrorFactory())

    @Test
    fun bannerLoads() {
        val adapter = UnityAdsBannerAdapter()
        adapter.loadBanner(activity, listener, local, server)
        val view = listener.view as BannerView
        val given = listOf(view.placementId, view.size.width, view.size.height, UnityAds.getGameId())
        assertEquals(listOf("place", 320, 50, "game"), given)
        // Consent from the local extras is expected to reach the SDK as a committed gdpr.consent
        // value.
        assertEquals(true, MetaData.COMMITTED["gdpr.consent"])
        activity.setContentView(view)
        view.listener.onBannerClick(view)
        adapter.onInvalidate()
        assertNull(view.listener)
        // The impression is expected between the load and the click; after onInvalidate the
        // banner's listener is expected to be null.
        assertEquals(listOf("onAdLoaded: BannerView", "onAdImpression", "onAdClicked"), listener.events)
    }

    @Test
    fun interstitialLoadsAndShows() {
        val adapter = UnityAdsInterstitialAdapter()
        adapter.loadInterstitial(activity, listener, local, server)
        assertTrue(adapter.isLoaded())
        adapter.showInterstitial(activity)
        // Showing spends the placement, so isLoaded turns false right after show.
        assertFalse(adapter.isLoaded())
        UnityAdsInterstitialShowListener(listener).onUnityAdsShowClick("place")
        adapter.onInvalidate()
        // A load callback that arrives after onInvalidate must not reach the listener, so the
        // expected log has a single onInterstitialLoaded.
        controller.onUnityAdsAdLoaded("place")
        val shown = "onInterstitialShown onAdImpression onInterstitialDismissed onInterstitialClicked"
        // Show start, impression and dismissal are all expected during showInterstitial, before
        // the click that is played afterwards.
        assertEquals("onInterstitialLoaded $shown", listener.events.joinToString(" "))
    }

    @Test
    fun rewardedLoadsAndShows() {
        val adapter = UnityAdsRewardedAdapter()
        adapter.loadRewardedAd(activity, listener, local, server)
        assertTrue(adapter.isLoaded())
        adapter.showRewardedAd(activity)
        val shown = "onRewardedAdShown onAdImpression onRewarded onRewardedAdDismissed"
        assertEquals("onRewardedAdLoaded $shown", listener.events.joinToString(" "))
    }

    @Test
    fun mistakesEndInErrors() {
        val rewarded = UnityAdsRewardedAdapter()
        // Placement "gone" gives this adapter the id that the later failure callback is addressed
        // to; clearing the log leaves only the errors.
        rewarded.loadRewardedAd(activity, listener, local, server + ("placement_id" to "gone"))
        listener.events.clear()
        // A reload of the placement fails; the SDK reports a failed initialization.
        controller.onUnityAdsFailedToLoad("gone", UnityAds.UnityAdsLoadError.NO_FILL, "none")
        rewarded.onInitializationFailed(UnityAds.UnityAdsInitializationError.INTERNAL_ERROR, "offline")
        assertFalse(rewarded.isLoaded())
        // The four invalid requests are a blank game id, no size in the local extras, an empty
        // placement id and a Context that is not an Activity, and each is expected with code 2.
        UnityAdsBannerAdapter().loadBanner(activity, listener, local, server + ("game_id" to " "))
        UnityAdsBannerAdapter().loadBanner(activity, listener, emptyMap(), server)
        UnityAdsInterstitialAdapter().loadInterstitial(activity, listener, local, server + ("placement_id" to ""))
        UnityAdsRewardedAdapter().loadRewardedAd(activity.application, listener, local, server)
        assertEquals(
            listOf("3: none", "1: Initialization failed: offline") + List(4) { "2: Invalid ad request parameters" },
            listener.events.map { it.substringAfter(": ") }
        )
    }
}
