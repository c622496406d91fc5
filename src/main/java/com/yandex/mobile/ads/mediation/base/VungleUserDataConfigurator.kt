/*
 * Passes the host's consent flag to Vungle as opted in or opted out; when there is no readable
 * flag, the SDK's consent is left untouched.
 */
package com.yandex.mobile.ads.mediation.base

import com.vungle.warren.Vungle

internal class VungleUserDataConfigurator {

    fun configureUserData(mediationDataParser: VungleMediationDataParser) {
        val consent = mediationDataParser.parseUserConsent() ?: return
        Vungle.updateConsentStatus(if (consent) Vungle.Consent.OPTED_IN else Vungle.Consent.OPTED_OUT, "1.0.0")
    }
}
