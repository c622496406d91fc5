/*
 * Describes the adapter to the host as a fixed adapter version, the network name and the Vungle
 * SDK's build version.
 */
package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.vungle.warren.BuildConfig

internal class VungleAdapterInfoProvider {

    val adapterInfo = MediatedAdapterInfo("1.0.0", "Vungle", BuildConfig.VERSION_NAME)
}
