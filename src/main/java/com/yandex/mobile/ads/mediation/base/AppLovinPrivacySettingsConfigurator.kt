/*
 * Copies the app's consent and age-restricted flags from the extras into the SDK privacy settings.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings

internal class AppLovinPrivacySettingsConfigurator {

    // Only what the app passed is set; the SDK keeps its own state otherwise.
    fun configurePrivacySettings(context: Context, parser: AppLovinMaxMediationDataParser) {
        // Each flag is handled independently, so a missing one does not stop the other from being
        // set.
        parser.parseUserConsent()?.let { AppLovinPrivacySettings.setHasUserConsent(it, context) }
        parser.parseAgeRestrictedUser()?.let { AppLovinPrivacySettings.setIsAgeRestrictedUser(it, context) }
    }
}
