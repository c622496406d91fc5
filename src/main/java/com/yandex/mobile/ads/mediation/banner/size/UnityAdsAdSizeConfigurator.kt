/*
 * Builds the SDK banner size from the extras, or null when it cannot.
 */
package com.yandex.mobile.ads.mediation.banner.size

import com.unity3d.services.banners.UnityBannerSize
import com.yandex.mobile.ads.mediation.base.UnityAdsMediationDataParser

internal class UnityAdsAdSizeConfigurator {

    fun calculateAdSize(parser: UnityAdsMediationDataParser): UnityBannerSize? {
        // A missing side becomes 0, which fails the positivity check below, so missing and
        // non-positive sides both give null.
        val width = parser.parseWidth() ?: 0
        val height = parser.parseHeight() ?: 0
        return if (width > 0 && height > 0) UnityBannerSize(width, height) else null
    }
}
