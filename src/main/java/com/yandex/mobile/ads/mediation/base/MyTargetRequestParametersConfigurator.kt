/*
 * Copies age and gender from the extras into the SDK's custom params.
 */
package com.yandex.mobile.ads.mediation.base

import com.my.target.common.CustomParams

internal class MyTargetRequestParametersConfigurator(private val parser: MyTargetMediationDataParser) {

    fun configureRequestParameters(customParams: CustomParams) {
        parser.parseAge()?.let { customParams.setAge(it) }
        // Gender is matched without regard to case, so "Male" works; any other value leaves the
        // gender unset.
        when (parser.parseGender()?.lowercase()) {
            "male" -> customParams.setGender(CustomParams.GENDER_MALE)
            "female" -> customParams.setGender(CustomParams.GENDER_FEMALE)
        }
    }
}
