/*
 * Converts dp to pixels using the system display density, rounded to the nearest integer.
 */
package com.yandex.mobile.ads.mediation.banner.size

import android.content.res.Resources
import kotlin.math.roundToInt

internal class MintegralBannerSizeUtils {

    fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
