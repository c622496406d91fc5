/*
 * Holds the adapter's info, with the SDK version read when the provider is built.
 */
package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.unity3d.ads.UnityAds

internal class UnityAdsAdapterInfoProvider {
    val adapterInfo = MediatedAdapterInfo("1.0.0", "Unity Ads", UnityAds.getVersion())
}
