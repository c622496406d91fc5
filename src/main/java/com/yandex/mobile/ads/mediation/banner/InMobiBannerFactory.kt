/*
 * Builds the SDK banner view for the given context and numeric placement id.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.inmobi.ads.InMobiBanner

class InMobiBannerFactory {

    fun create(context: Context, placementId: Long) = InMobiBanner(context, placementId)
}
