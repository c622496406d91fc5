/*
 * Passes the app's consent choice to the SDK.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.startapp.sdk.adsbase.StartAppSDK

internal class StartAppSdkConfigurator {

    // Consent to personalized ads, set only when the app passed it.
    fun configureUserConsent(context: Context, parser: StartAppMediationDataParser) {
        parser.parseUserConsent()?.let {
            // The current time is sent as the moment of consent. With no flag, the SDK is left
            // untouched.
            StartAppSDK.setUserConsent(context, PERSONALIZED_ADS_CONSENT, System.currentTimeMillis(), it)
        }
    }

    private companion object {
        const val PERSONALIZED_ADS_CONSENT = "pas"
    }
}
