/*
 * Checks that InMobiBannerAdapter turns the server and local maps into a configured InMobiBanner,
 * sets up InMobiSdk and passes the banner's events to a RecordingListener, whose events list keeps
 * every callback in order. All tests share one adapter. They read results back from the banner and
 * from InMobiSdk's static fields, so a value one load writes there stays for later loads in the
 * same process.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.os.Looper
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.sdk.InMobiSdk
import com.yandex.mobile.ads.mediation.RecordingListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InMobiBannerAdapterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = RecordingListener()
    private val adapter = InMobiBannerAdapter()
    /**
     * placement_id is text that must parse as a number, as the 123L below and the "abc" failure
     * show.
     */
    private val server = mapOf("account_id" to "acc", "placement_id" to "123", "bid_id" to "bid")
    /**
     * width is an Int and height a String, yet the banner gets 320 and 50, so both forms are read
     * as numbers.
     */
    private val local = mapOf<String, Any>("width" to 320, "height" to "50", "user_consent" to "true", "age_restricted_user" to true)

    private fun load(server: Map<String, String?>, local: Map<String, Any>) =
        adapter.loadBanner(activity, listener, local.toMutableMap(), server.toMutableMap())

    @Test
    fun loadsBannerAndReportsItsEvents() {
        load(server, local)
        val banner = listener.view as InMobiBanner
        // String(banner.bid) turns the bid bytes back into text, which shows that bid_id arrived
        // as its bytes.
        assertEquals(listOf(123L, 320, 50, "bid"), listOf(banner.placementId, banner.widthDp, banner.heightDp, String(banner.bid)))
        assertEquals("acc", InMobiSdk.accountId)
        // The string "true" from local reaches the SDK as a boolean inside the consent JSONObject.
        assertTrue(InMobiSdk.consent.getBoolean(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE) && InMobiSdk.ageRestricted)

        activity.setContentView(banner)
        // Idling runs the pending layout pass that attaches the banner, and attaching raises the
        // impression that is expected second in the list.
        shadowOf(Looper.getMainLooper()).idle()
        banner.listener.onAdClicked(banner, null)
        adapter.onInvalidate()
        assertEquals(listOf("onAdLoaded: InMobiBanner", "onAdImpression", "onAdClicked"), listener.events)
        assertTrue(banner.destroyed)
    }

    @Test
    fun loadsBidderTokenAfterInit() {
        adapter.loadBidderToken(activity, mapOf("account_id" to "token-acc"), listener)
        assertEquals("token-acc", InMobiSdk.accountId)
        assertTrue(listener.events.single().matches(Regex("onBidderTokenLoaded: .+")))
    }

    @Test
    fun reportsMistakesAsFailures() {
        // Each bad load fails with code 2: no account id, then a placement id that is not a
        // number, then no height.
        load(server - "account_id", local)
        load(server + ("placement_id" to "abc"), local)
        load(server, local - "height")
        load(server, local)
        // InMobiSdk keeps the init listener, so it can still be called after the good load; the
        // error maps to code 1 with its message.
        InMobiSdk.initListener.onInitializationComplete(Error("init failed"))
        val banner = listener.view as InMobiBanner
        banner.listener.onAdLoadFailed(banner, InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL))
        adapter.loadBidderToken(activity, emptyMap(), listener)
        assertEquals(
            listOf(
                "onAdFailedToLoad: 2: Invalid account id",
                "onAdFailedToLoad: 2: Invalid placement id",
                "onAdFailedToLoad: 2: Invalid banner size",
                "onAdLoaded: InMobiBanner",
                "onAdFailedToLoad: 1: init failed",
                "onAdFailedToLoad: 3: Ad request failed: NO_FILL",
                "onBidderTokenFailedToLoad: Invalid account id"
            ),
            listener.events
        )
    }
}
