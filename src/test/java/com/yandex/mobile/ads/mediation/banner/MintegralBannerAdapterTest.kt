/*
 * Checks MintegralBannerAdapter under Robolectric with an xhdpi screen, where the density is 2, so
 * dp sizes double when they become pixels. One test loads a banner from a bid and follows its
 * consent, size, events, layout and release. The other test compares the bidder tokens of the
 * banner and interstitial adapters.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.os.Looper
import com.mbridge.msdk.MBridgeConstans
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.interstitial.MintegralInterstitialAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class MintegralBannerAdapterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = RecordingListener()

    @Test
    fun loadsBannerFromBidAtSizeInPixels() {
        val adapter = MintegralBannerAdapter()
        val server = mutableMapOf<String, String?>(
            "app_id" to "app", "app_key" to "key", "placement_id" to "p1", "ad_unit_id" to "u1", "bid_id" to "bid"
        )
        // The 320 by 50 dp request becomes a 640 by 100 pixel BannerSize with the asserted type 5,
        // and user_consent true becomes IS_SWITCH_ON.
        adapter.loadBanner(activity, listener, mutableMapOf("width" to 320, "height" to "50", "user_consent" to true), server)

        val view = listener.view as MBBannerView
        assertEquals(MBridgeConstans.IS_SWITCH_ON, MBridgeSDKFactory.getMBridgeSDK().consentStatus)
        assertEquals(listOf(5, 640, 100, "p1", "u1", "bid"),
            listOf(view.size.sizeType, view.size.width, view.size.height, view.placementId, view.unitId, view.bidToken))
        // The view's listener is driven by hand: onLogImpression and onClick come out as
        // onAdImpression and onAdClicked.
        view.listener.onLogImpression()
        view.listener.onClick()
        assertEquals(listOf("onAdLoaded: MBBannerView", "onAdImpression", "onAdClicked"), listener.events)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // After the layout pass the view is expected at the same 640 by 100 pixels as its
        // BannerSize.
        assertEquals(640 to 100, view.width to view.height)

        adapter.onInvalidate()
        assertTrue(view.released)
    }

    @Test
    fun givesFreshBidderTokens() {
        MintegralBannerAdapter().loadBidderToken(activity, emptyMap(), listener)
        MintegralInterstitialAdapter().loadBidderToken(activity, emptyMap(), listener)
        // distinct() removes equal tokens before counting, so a count of 2 means the two adapters
        // returned different tokens.
        assertEquals(2, listener.events.distinct().count { it.matches(Regex("onBidderTokenLoaded: .+")) })
    }
}
