/*
 * Reads ids from the server extras, and size, consent and targeting from the local extras. Each
 * value is parsed when requested.
 */
package com.yandex.mobile.ads.mediation.base

internal class StartAppMediationDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>
) {

    /**
     * Ids are passed on unchecked, so missing ones arrive as null.
     */
    fun parseStartAppIdentifier() =
        StartAppIdentifier(serverExtras[APP_ID], serverExtras[ACCOUNT_ID], serverExtras[AD_TAG])

    // Banner size in dp.
    fun parseBannerWidth() = parseLocalInt(WIDTH)

    fun parseBannerHeight() = parseLocalInt(HEIGHT)

    fun parseUserConsent() = localExtras[USER_CONSENT]?.toString()?.toBooleanStrictOrNull()

    fun parseAge() = parseLocalInt(AGE)

    fun parseGender() = localExtras[GENDER]?.toString()

    /**
     * Values go through toString, so 50 and "50" both give 50, while "50.5" gives null.
     */
    private fun parseLocalInt(key: String) = localExtras[key]?.toString()?.toIntOrNull()

    private companion object {
        const val APP_ID = "app_id"
        const val ACCOUNT_ID = "account_id"
        const val AD_TAG = "ad_tag"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val USER_CONSENT = "user_consent"
        const val AGE = "age"
        const val GENDER = "gender"
    }
}
