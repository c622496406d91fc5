/*
 * Holds the adapter's info, with the SDK version read when the provider is built.
 */
package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.my.target.common.MyTargetManager

internal class MyTargetAdapterInfoProvider {
    val adapterInfo = MediatedAdapterInfo("1.0.0", "myTarget", MyTargetManager.VERSION)
}
