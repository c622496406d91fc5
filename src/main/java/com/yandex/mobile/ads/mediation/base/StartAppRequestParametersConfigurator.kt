/*
 * Builds the SDK's two preference objects with the same age and gender, read once from the extras
 * when this configurator is created.
 */
package com.yandex.mobile.ads.mediation.base

import com.startapp.sdk.adsbase.SDKAdPreferences
import com.startapp.sdk.adsbase.model.AdPreferences

internal class StartAppRequestParametersConfigurator(parser: StartAppMediationDataParser) {

    private val age = parser.parseAge()
    // "male" or "female"; anything else leaves the gender unset.
    private val gender = SDKAdPreferences.Gender.entries.find { it.name.equals(parser.parseGender(), true) }

    /**
     * Each call makes a fresh object, so callers never share one preference instance.
     */
    fun configureSdkAdPreferences() = SDKAdPreferences().also {
        it.setAge(age)
        it.setGender(gender)
    }

    fun configureAdPreferences() = AdPreferences().also {
        it.setAge(age)
        it.setGender(gender)
    }
}
