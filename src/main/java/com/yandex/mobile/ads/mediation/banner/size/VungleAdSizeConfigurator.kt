/*
 * Chooses a fixed SDK banner size for the requested width and height.
 */
package com.yandex.mobile.ads.mediation.banner.size

import com.vungle.warren.AdConfig.AdSize
import com.yandex.mobile.ads.mediation.base.VungleMediationDataParser

internal class VungleAdSizeConfigurator {

    // The largest SDK size that fits in the requested one; null when none fits.
    fun calculateAdSize(mediationDataParser: VungleMediationDataParser): AdSize? {
        val width = mediationDataParser.parseBannerWidth() ?: return null
        val height = mediationDataParser.parseBannerHeight() ?: return null
        // The first size in this order that fits on both sides is taken, so the list order sets
        // the preference. A missing side has already returned null before any check.
        return listOf(AdSize.VUNGLE_MREC, AdSize.BANNER_LEADERBOARD, AdSize.BANNER, AdSize.BANNER_SHORT)
            .firstOrNull { it.width <= width && it.height <= height }
    }
}
