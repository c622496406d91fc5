/*
 * Checks StartAppInterstitialAdapter from load to invalidation. The adapter's private startAppAd
 * and startAppInterstitialListener fields are read by reflection, so the test can click the very
 * ad the adapter holds and check its tag. Renaming either field breaks this test.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.mobile.ads.mediation.RecordingListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartAppInterstitialAdapterTest {

    @Test
    fun loadsShowsAndInvalidates() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = RecordingListener()
        val adapter = StartAppInterstitialAdapter()
        val ids = mapOf("app_id" to "app2", "account_id" to "acc2", "ad_tag" to "t2")
        // user_consent given as the String "false" must reach StartAppSDK as the boolean false.
        adapter.loadInterstitial(activity, listener, mapOf("user_consent" to "false"), ids)

        val sdk = listOf(StartAppSDK.appId, StartAppSDK.accountId, StartAppSDK.userConsent)
        assertEquals(listOf("app2", "acc2", false), sdk)
        assertTrue(adapter.isLoaded())
        val ad = field<StartAppAd>(adapter, "startAppAd")
        adapter.showInterstitial(activity)
        field<StartAppInterstitialListener>(adapter, "startAppInterstitialListener").adClicked(ad)
        assertEquals("t2", ad.tag)
        assertEquals(
            listOf("Loaded", "Shown", "onAdImpression", "Dismissed", "Clicked"),
            listener.events.map { it.removePrefix("onInterstitial") }
        )
        // The ad loads again before onInvalidate, so the final false comes from invalidation and
        // not from the show.
        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded())
    }

    /**
     * A wrong field name throws NoSuchFieldException. Because T is reified, the cast checks
     * against the caller's type.
     */
    private inline fun <reified T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T
}
