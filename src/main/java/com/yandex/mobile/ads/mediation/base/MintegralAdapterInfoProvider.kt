/*
 * Reports the adapter version, the network name and the SDK version constant.
 */
package com.yandex.mobile.ads.mediation.base

import com.mbridge.msdk.out.MBConfiguration
import com.monetization.ads.mediation.base.MediatedAdapterInfo

internal class MintegralAdapterInfoProvider {

    fun getAdapterInfo() = MediatedAdapterInfo("1.0.0", "Mintegral", MBConfiguration.SDK_VERSION)
}
