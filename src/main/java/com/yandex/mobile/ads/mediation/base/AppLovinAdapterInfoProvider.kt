/*
 * Describes the adapter with its own version, the network name of the chosen type and the SDK
 * version.
 */
package com.yandex.mobile.ads.mediation.base

import com.applovin.sdk.AppLovinSdk
import com.monetization.ads.mediation.base.MediatedAdapterInfo

internal class AppLovinAdapterInfoProvider(adapterType: AdapterType) {

    val adapterInfo = MediatedAdapterInfo("1.0.0", adapterType.networkName, AppLovinSdk.VERSION)

    enum class AdapterType(val networkName: String) {
        APPLOVIN_MAX("AppLovin MAX"),
    }
}
