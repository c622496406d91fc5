/*
 * Creates a banner view for a placement. It needs an Activity, not just any context, plus a size.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

internal class UnityAdsBannerAdFactory {
    fun createBannerAd(activity: Activity, placementId: String, adSize: UnityBannerSize) =
        BannerView(activity, placementId, adSize)
}
