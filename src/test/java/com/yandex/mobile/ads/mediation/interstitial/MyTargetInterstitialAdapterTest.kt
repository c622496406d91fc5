/*
 * Checks one full cycle of MyTargetInterstitialAdapter. A load from slot_id "7" is ready at once,
 * and a show gives shown, impression and dismissed in that order. A click then goes through a
 * separate MyTargetInterstitialAdListener on the same recording listener, and onInvalidate leaves
 * isLoaded false.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import com.my.target.ads.InterstitialAd
import com.yandex.mobile.ads.mediation.RecordingListener
import com.yandex.mobile.ads.mediation.base.MyTargetAdapterErrorConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyTargetInterstitialAdapterTest {

    @Test
    fun loadsShowsAndForgetsTheAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = RecordingListener()
        val adapter = MyTargetInterstitialAdapter()
        adapter.loadInterstitial(activity, listener, emptyMap(), mapOf("slot_id" to "7"))
        assertTrue(adapter.isLoaded())
        adapter.showInterstitial(activity)
        // The click goes through a new listener object, not the adapter's own, so this part tests
        // only the listener's mapping.
        MyTargetInterstitialAdListener(listener, MyTargetAdapterErrorConverter()).onClick(InterstitialAd(7, activity))

        assertEquals(
            listOf("onInterstitialLoaded", "onInterstitialShown", "onAdImpression", "onInterstitialDismissed", "onInterstitialClicked"),
            listener.events
        )
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded())
    }
}
