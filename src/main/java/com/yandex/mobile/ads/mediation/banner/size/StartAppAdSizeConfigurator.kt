/*
 * Builds a banner size from the extras, or null when either side is missing.
 */
package com.yandex.mobile.ads.mediation.banner.size

import com.yandex.mobile.ads.mediation.base.StartAppMediationDataParser

internal class StartAppAdSizeConfigurator {

    fun calculateAdSize(parser: StartAppMediationDataParser): StartAppBannerSize? {
        val width = parser.parseBannerWidth() ?: return null
        val height = parser.parseBannerHeight() ?: return null
        // Any parsed value, zero or negative included, is kept as it is.
        return StartAppBannerSize(width, height)
    }
}
