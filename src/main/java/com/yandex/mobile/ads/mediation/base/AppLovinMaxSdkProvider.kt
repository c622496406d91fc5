/*
 * Hands over the SDK instance for a key once that instance is initialized.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings

internal class AppLovinMaxSdkProvider {

    // The SDK keeps one instance per key; initializing an initialized one answers at once.
    fun getAppLovinSdk(context: Context, sdkKey: String, onReady: (AppLovinSdk) -> Unit) {
        val appLovinSdk = AppLovinSdk.getInstance(sdkKey, AppLovinSdkSettings(context), context)
        // onReady runs from the SDK's init callback, so the caller never receives the instance
        // before init completes.
        appLovinSdk.initializeSdk { onReady(appLovinSdk) }
    }
}
