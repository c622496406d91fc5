/*
 * Pushes the app's consent and age-restricted flags into the SDK privacy state, each one on its
 * own.
 */
package com.yandex.mobile.ads.mediation.base

import com.my.target.common.MyTargetPrivacy

internal class MyTargetPrivacyConfigurator {

    // Only what the app passed is set; the SDK keeps its own state otherwise.
    fun configureUserPolicies(parser: MyTargetMediationDataParser) {
        parser.parseUserConsent()?.let { MyTargetPrivacy.setUserConsent(it) }
        parser.parseAgeRestrictedUser()?.let { MyTargetPrivacy.setUserAgeRestricted(it) }
    }
}
