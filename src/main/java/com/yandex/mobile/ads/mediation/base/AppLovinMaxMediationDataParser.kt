/*
 * Reads the ids from the server extras and the privacy flags from the local extras.
 */
package com.yandex.mobile.ads.mediation.base

internal class AppLovinMaxMediationDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>,
) {

    fun parseAppLovinIdentifiers(): AppLovinIdentifiers? {
        val sdkKey = serverExtras[SDK_KEY]
        val adUnitId = serverExtras[AD_UNIT_ID]
        // Both ids must be non-empty; if either is missing or empty, the whole pair is null.
        return if (sdkKey.isNullOrEmpty() || adUnitId.isNullOrEmpty()) null
        else AppLovinIdentifiers(sdkKey, adUnitId)
    }

    fun parseUserConsent() = parseBoolean(USER_CONSENT)

    fun parseAgeRestrictedUser() = parseBoolean(AGE_RESTRICTED_USER)

    /**
     * Values are turned into text first, so Boolean true and "true" both parse. Any other text,
     * such as "TRUE" or "yes", gives null.
     */
    private fun parseBoolean(key: String) = localExtras[key]?.toString()?.toBooleanStrictOrNull()

    class AppLovinIdentifiers(val sdkKey: String, val adUnitId: String)

    private companion object {
        const val SDK_KEY = "sdk_key"
        const val AD_UNIT_ID = "ad_unit_id"
        const val USER_CONSENT = "user_consent"
        const val AGE_RESTRICTED_USER = "age_restricted_user"
    }
}
