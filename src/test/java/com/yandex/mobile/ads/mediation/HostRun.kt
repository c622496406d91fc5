/*
 * Drives one adapter end to end through load, a readiness check, show or display, an optional
 * bidder token and invalidation. One printing RecordingListener receives every callback along the
 * way.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import android.os.Looper
import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The host's part, run from the command line under Robolectric (not picked up by a plain
 * `mvn test`): creates the adapter named by -Dadapter by its class name, hands it the extras of
 * -Dlocal and -Dserver (key=value,key=value) and an Activity, and prints every callback.
 */
@RunWith(RobolectricTestRunner::class)
class HostRun {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The adapter comes from a no-argument constructor and is held as Any, which is why
        // adapter info and onInvalidate are reached by reflection; -Dadapter must name such a
        // class.
        val adapter = Class.forName(System.getProperty("adapter")).getDeclaredConstructor().newInstance()
        val localExtras = extras("local")
        val serverExtras = extras("server")
        val listener = RecordingListener(print = true)
        println("adapter info: " + adapter.javaClass.getMethod("getAdapterInfo").invoke(adapter))
        when (adapter) {
            is MediatedBannerAdapter -> {
                adapter.loadBanner(activity, listener, localExtras, serverExtras)
                // A banner is attached only if the load produced a view right away; the looper is
                // then idled so layout and posted tasks run before the size is read.
                listener.view?.let { activity.setContentView(it) }
                shadowOf(Looper.getMainLooper()).idle()
                listener.view?.let { println("banner view in content: ${it.width} x ${it.height} px") }
            }
            is MediatedInterstitialAdapter -> {
                adapter.loadInterstitial(activity, listener, localExtras, serverExtras)
                println("isLoaded: ${adapter.isLoaded()}")
                adapter.showInterstitial(activity)
                // Printed before and after show, so a run reveals whether showing spends the ad.
                println("isLoaded after show: ${adapter.isLoaded()}")
            }
            is MediatedRewardedAdapter -> {
                adapter.loadRewardedAd(activity, listener, localExtras, serverExtras)
                println("isLoaded: ${adapter.isLoaded()}")
                adapter.showRewardedAd(activity)
                println("isLoaded after show: ${adapter.isLoaded()}")
            }
        }
        // Runs after the ad part for any adapter that also loads bidder tokens, and its callbacks
        // land in the same listener.
        if (adapter is MediatedBidderTokenLoader) adapter.loadBidderToken(activity, serverExtras, listener)
        adapter.javaClass.getMethod("onInvalidate").invoke(adapter)
        println("invalidated")
    }

    /**
     * Example: "a=1,b=x=y,c" gives {a=1, b=x=y}. Entries without '=' are dropped, the key ends at
     * the first '=', and a repeated key keeps its last value; an unset property gives an empty
     * map.
     */
    private fun extras(name: String): Map<String, String> =
        System.getProperty(name).orEmpty().split(',').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
}
