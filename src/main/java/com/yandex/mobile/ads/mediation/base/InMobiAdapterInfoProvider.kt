/*
 * Reports the adapter version, the network name and the SDK version read at call time.
 */
package com.yandex.mobile.ads.mediation.base

import com.inmobi.sdk.InMobiSdk
import com.monetization.ads.mediation.base.MediatedAdapterInfo

class InMobiAdapterInfoProvider {

    fun getAdapterInfo() = MediatedAdapterInfo("1.0.0", "InMobi", InMobiSdk.getVersion())
}
