/*
 * Maps the requested banner size onto one of three fixed SDK sizes.
 */
package com.yandex.mobile.ads.mediation.banner.size

import com.my.target.ads.MyTargetView.AdSize
import com.yandex.mobile.ads.mediation.base.MyTargetMediationDataParser

internal class MyTargetAdSizeConfigurator {

    private val adSizes = listOf(AdSize.ADSIZE_320x50, AdSize.ADSIZE_300x250, AdSize.ADSIZE_728x90)

    // The largest ad size that fits in the requested one; null when none fits or a side is missing.
    fun calculateAdSize(parser: MyTargetMediationDataParser): AdSize? {
        val width = parser.parseWidth() ?: return null
        val height = parser.parseHeight() ?: return null
        // A size must fit on both sides. Among the sizes that fit, the largest width times height
        // wins, so a 300 by 250 size (75000) beats a 320 by 50 one (16000).
        return adSizes.filter { it.width <= width && it.height <= height }.maxByOrNull { it.width * it.height }
    }
}
