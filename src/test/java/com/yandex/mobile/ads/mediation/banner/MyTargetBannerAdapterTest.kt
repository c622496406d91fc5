/*
 * Checks MyTargetBannerAdapter together with the myTarget interstitial adapter and both myTarget
 * listeners. It covers the size choice, the bid, targeting and privacy handed to the SDK, the
 * bidder token both adapters share, and how bad parameters or a no-ad callback become failures.
 * Each test compares the whole ordered event list of a RecordingListener, so an extra or missing
 * callback fails it.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.os.Looper
import com.my.target.ads.InterstitialAd
import com.my.target.ads.MyTargetView
import com.my.target.common.CustomParams
import com.my.target.common.MyTargetPrivacy
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.base.MyTargetAdapterErrorConverter
import com.yandex.mobile.ads.mediation.interstitial.MyTargetInterstitialAdListener
import com.yandex.mobile.ads.mediation.interstitial.MyTargetInterstitialAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyTargetBannerAdapterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = RecordingListener()

    @Test
    fun loadsTheViewFromTheBidWithSizePrivacyAndTargeting() {
        val adapter = MyTargetBannerAdapter()
        // The 400 by 300 request, with its height given as a String, is expected to come out as
        // ADSIZE_300x250, a size that fits within it. Age and gender go to the view's custom
        // params.
        val local = mapOf(
            "width" to 400, "height" to "300", "user_consent" to "true", "age_restricted_user" to false,
            "age" to 30, "gender" to "female"
        )
        // slot_id is given as the text "7" and is read back as the number 7.
        adapter.loadBanner(activity, listener, local, mapOf("slot_id" to "7", "bid_id" to "bid"))

        val view = listener.view as MyTargetView
        assertEquals(7, view.slotId)
        assertSame(MyTargetView.AdSize.ADSIZE_300x250, view.adSize)
        assertEquals("bid", view.bidId)
        assertEquals(30, view.customParams.age)
        assertEquals(CustomParams.GENDER_FEMALE, view.customParams.gender)
        // Privacy goes to the static MyTargetPrivacy: consent from the string "true", age
        // restriction from the Boolean false.
        assertEquals(true, MyTargetPrivacy.getUserConsent())
        assertEquals(false, MyTargetPrivacy.getUserAgeRestricted())
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the click is sent by hand; the loaded and impression events come from the load and
        // from attaching the view.
        view.listener.onClick(view)
        assertEquals(listOf("onAdLoaded: MyTargetView", "onAdImpression", "onAdClicked"), listener.events)
        adapter.onInvalidate()
        assertTrue(view.isDestroyed)
    }

    @Test
    fun bothAdaptersHandOverTheSdkToken() {
        MyTargetBannerAdapter().loadBidderToken(activity, emptyMap(), listener)
        MyTargetInterstitialAdapter().loadBidderToken(activity, emptyMap(), listener)
        // The regex matches 36 hex digits and dashes, the text form of a UUID, and both adapters
        // must give such a token.
        assertEquals(2, listener.events.count { it.matches(Regex("onBidderTokenLoaded: [-0-9a-f]{36}")) })
    }

    @Test
    fun badParametersAndNoAdEndInFailures() {
        val adapter = MyTargetBannerAdapter()
        // No slot_id fails the load.
        adapter.loadBanner(activity, listener, mapOf("width" to 320, "height" to 50), emptyMap())
        // 320 by 50 with no slot_id failed above, but 300 by 40 fails even with a valid slot_id,
        // so this size finds no banner size.
        adapter.loadBanner(activity, listener, mapOf("width" to 300, "height" to 40), mapOf("slot_id" to "7"))
        // A slot_id that is not a number fails the interstitial with the same code 2 message.
        MyTargetInterstitialAdapter().loadInterstitial(activity, listener, emptyMap(), mapOf("slot_id" to "x"))
        val errorConverter = MyTargetAdapterErrorConverter()
        // The listeners are built directly to call onNoAd, and both turn it into code 3 with the
        // reason passed in.
        MyTargetViewListener(listener, errorConverter).onNoAd("no ad", MyTargetView(activity))
        MyTargetInterstitialAdListener(listener, errorConverter).onNoAd("no ad", InterstitialAd(7, activity))

        val invalid = "2: Invalid ad request parameters"
        assertEquals(
            listOf(
                "onAdFailedToLoad: $invalid", "onAdFailedToLoad: $invalid", "onInterstitialFailedToLoad: $invalid",
                "onAdFailedToLoad: 3: no ad", "onInterstitialFailedToLoad: 3: no ad"
            ),
            listener.events
        )
    }
}
