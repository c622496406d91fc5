/*
 * Turns the width and height in the extras into a banner size, or into none.
 */
package com.yandex.mobile.ads.mediation.banner.size

import com.yandex.mobile.ads.mediation.base.MintegralMediationDataParser

// The size stays in dp; the adapter converts it to pixels.
internal class MintegralAdSizeConfigurator(private val bannerSizeUtils: MintegralBannerSizeUtils) {

    // Null unless both sides are given and positive.
    fun calculateAdSize(parser: MintegralMediationDataParser): MintegralBannerSize? {
        val width = parser.parseWidth() ?: return null
        val height = parser.parseHeight() ?: return null
        // For example, 320 and 50 give a 320 by 50 size; 0 or -1 on either side gives null.
        return if (width > 0 && height > 0) MintegralBannerSize(width, height) else null
    }
}
