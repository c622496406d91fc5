/*
 * Builds the consent object used at init and pushes consent and the age flag to the SDK.
 */
package com.yandex.mobile.ads.mediation.base

import com.inmobi.sdk.InMobiSdk
import org.json.JSONObject

class InMobiPrivacyConfigurator {

    // Null when the app gave no consent; the SDK is then initialized without one.
    fun getConsentObject(requestParams: InMobiRequestParams): JSONObject? =
        requestParams.userConsent?.let { JSONObject().put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, it) }

    /**
     * The consent object built for init is applied again here. A null consent object, or a null
     * age flag, leaves that setting untouched.
     */
    fun updatePrivacyPolicies(requestParams: InMobiRequestParams, consentObject: JSONObject?) {
        consentObject?.let { InMobiSdk.updateGDPRConsent(it) }
        requestParams.ageRestrictedUser?.let { InMobiSdk.setIsAgeRestricted(it) }
    }
}
