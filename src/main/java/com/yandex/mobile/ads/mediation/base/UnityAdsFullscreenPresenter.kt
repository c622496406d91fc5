/*
 * Shows one loaded Unity Ads placement in an Activity, marking the placement as no longer ready
 * before it hands the show and its callbacks to the SDK.
 */
package com.yandex.mobile.ads.mediation.base

import android.app.Activity
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

internal class UnityAdsFullscreenPresenter(
    private val placementId: String,
    private val showListener: IUnityAdsShowListener
) {

    fun present(activity: Activity) {
        // A shown ad is spent: the placement is ready again only after another load.
        UnityAdsController.readyPlacements -= placementId
        UnityAds.show(activity, placementId, showListener)
    }
}
