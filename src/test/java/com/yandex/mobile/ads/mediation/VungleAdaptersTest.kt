/*
 * Checks the Vungle banner, interstitial and rewarded adapters under Robolectric, with a fresh
 * RecordingListener for each test. Each test loads with app and placement ids, then shows or
 * attaches the ad. It plays any remaining SDK event through the banner's callback or through a
 * listener built with the adapter's error factory, and then compares the joined event log. The
 * last test covers invalid ids, a load restarted by a second load, and how SDK error codes map to
 * host codes.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import android.os.Looper
import com.vungle.warren.AdConfig.AdSize
import com.vungle.warren.Vungle
import com.vungle.warren.VungleBanner
import com.vungle.warren.error.VungleException
import com.yandex.mobile.ads.mediation.banner.VungleBannerAdapter
import com.yandex.mobile.ads.mediation.banner.VungleBannerListener
import com.yandex.mobile.ads.mediation.interstitial.VungleInterstitialAdapter
import com.yandex.mobile.ads.mediation.interstitial.VungleInterstitialListener
import com.yandex.mobile.ads.mediation.rewarded.VungleRewardedAdapter
import com.yandex.mobile.ads.mediation.rewarded.VungleRewardedListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VungleAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val ids = mapOf("app_id" to "app", "placement_id" to "place")
    private val size = mapOf<String, Any>("width" to 320, "height" to "50")
    private val listener = RecordingListener()

    @Test
    fun bannerLoadsAtTheFittingSize() {
        val adapter = VungleBannerAdapter()
        // Consent is a Boolean here rather than text; toString turns it into "true", so the SDK is
        // expected to be opted in.
        adapter.loadBanner(activity, listener, size + ("user_consent" to true), ids)
        val banner = listener.view as VungleBanner
        activity.setContentView(banner)
        // Idling the main looper runs any tasks posted while attaching, before the click is
        // played.
        shadowOf(Looper.getMainLooper()).idle()
        banner.callback.onAdClick(banner.id)
        adapter.onInvalidate()

        assertEquals("onAdLoaded: VungleBanner, onAdImpression, onAdClicked", events())
        // A 320 by 50 request is expected to choose the standard banner size, and onInvalidate is
        // expected to destroy the banner.
        assertEquals(AdSize.BANNER, banner.adSize)
        assertEquals(Vungle.Consent.OPTED_IN, Vungle.consent)
        assertTrue(banner.destroyed)
    }

    @Test
    fun interstitialLoadsAndShows() {
        val adapter = VungleInterstitialAdapter()
        // There are no local extras, so no consent is sent to the SDK.
        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        assertTrue(adapter.isLoaded())
        adapter.showInterstitial(activity)
        // The click is played on a new listener built with the adapter's factory, and it writes to
        // the same RecordingListener.
        VungleInterstitialListener(listener, adapter.errorFactory).onAdClick("place")

        val shown = "onInterstitialShown, onAdImpression, onInterstitialDismissed, onInterstitialClicked"
        assertEquals("onInterstitialLoaded, $shown", events())
    }

    @Test
    fun rewardedLoadsShowsAndRewards() {
        val adapter = VungleRewardedAdapter()
        adapter.loadRewardedAd(activity, listener, emptyMap(), ids)
        assertTrue(adapter.isLoaded())
        adapter.showRewardedAd(activity)
        VungleRewardedListener(listener, adapter.errorFactory).onAdClick("place")

        // The reward is expected after the impression and before the dismissal; the click comes
        // last because it is played after show.
        val shown = "onRewardedAdShown, onAdImpression, onRewarded, onRewardedAdDismissed, onRewardedAdClicked"
        assertEquals("onRewardedAdLoaded, $shown", events())
    }

    @Test
    fun mistakesEndInTheFailureCallbacks() {
        val banner = VungleBannerAdapter()
        check("Banner", "onAdFailedToLoad") { l, s -> banner.loadBanner(activity, l, size, s) }
        // A 100 by 50 request is expected to fail as invalid parameters and becomes the first
        // entry in the shared log, since check logs to its own listeners.
        banner.loadBanner(activity, listener, mapOf("width" to 100, "height" to 50), ids)
        val interstitial = VungleInterstitialAdapter()
        check("Interstitial", "onInterstitialFailedToLoad") { l, s -> interstitial.loadInterstitial(activity, l, size, s) }
        val rewarded = VungleRewardedAdapter()
        check("Rewarded", "onRewardedAdFailedToLoad") { l, s -> rewarded.loadRewardedAd(activity, l, size, s) }
        // The SDK's load and play errors, no fill told apart
        val factory = interstitial.errorFactory
        val noFill = VungleException(VungleException.NO_SERVE)
        // NO_SERVE is expected as code 3 for the banner and the rewarded ad, while
        // AD_UNABLE_TO_PLAY gives the interstitial code 1.
        VungleBannerListener(listener, factory, {}, AdSize.BANNER).onError("", noFill)
        VungleInterstitialListener(listener, factory).onError("", VungleException(VungleException.AD_UNABLE_TO_PLAY))
        VungleRewardedListener(listener, factory).onError("", noFill)

        val errors = "onInterstitialFailedToLoad: 1: Vungle error 10, onRewardedAdFailedToLoad: 3: Vungle error 1"
        assertEquals("onAdFailedToLoad: $INVALID, onAdFailedToLoad: 3: Vungle error 1, $errors", events())
    }

    private fun events() = listener.events.joinToString()

    // A missing id fails as invalid parameters; a second load fails the first one.
    private fun check(ad: String, failure: String, load: (RecordingListener, Map<String, String>) -> Unit) {
        val first = RecordingListener()
        load(first, ids - "placement_id")
        load(first, ids)
        load(RecordingListener(), ids)
        assertEquals("$failure: $INVALID", first.events.first())
        // The ad kind is named in the restart message, e.g. "Loading of Banner ad was restarted
        // unexpectedly.", sent with code 1 to the first listener.
        assertEquals("$failure: 1: Loading of $ad ad was restarted unexpectedly.", first.events.last())
    }

    private companion object {
        /**
         * The invalid-parameter error as it appears in the log: code 2, then the description.
         */
        const val INVALID = "2: Invalid ad request parameters"
    }
}
