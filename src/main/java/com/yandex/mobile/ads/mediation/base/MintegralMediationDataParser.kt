/*
 * Reads ids and the bid id from the server extras, and consent and banner size from the local
 * extras. Each value is parsed only when asked for.
 */
package com.yandex.mobile.ads.mediation.base

internal class MintegralMediationDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String?>
) {

    // Null when one of the ids is missing or blank.
    fun parseMintegralIdentifiers(): MintegralIdentifiers? {
        // Each argument returns from the whole function when its id is absent, so the object is
        // built only when all four are present.
        return MintegralIdentifiers(
            parseId(APP_ID) ?: return null,
            parseId(APP_KEY) ?: return null,
            parseId(PLACEMENT_ID) ?: return null,
            parseId(AD_UNIT_ID) ?: return null
        )
    }

    /**
     * The bid id is taken as it is, and empty text is not filtered out.
     */
    fun parseBidId() = serverExtras[BID_ID]

    fun parseUserConsent() = localExtras[USER_CONSENT]?.toString()?.toBooleanStrictOrNull()

    fun parseWidth() = localExtras[WIDTH]?.toString()?.toIntOrNull()

    fun parseHeight() = localExtras[HEIGHT]?.toString()?.toIntOrNull()

    /**
     * Blank means empty or whitespace only, so " " counts as missing.
     */
    private fun parseId(key: String) = serverExtras[key]?.takeUnless { it.isBlank() }

    companion object {
        const val APP_ID = "app_id"
        const val APP_KEY = "app_key"
        const val PLACEMENT_ID = "placement_id"
        const val AD_UNIT_ID = "ad_unit_id"
        const val BID_ID = "bid_id"
        const val USER_CONSENT = "user_consent"
        const val WIDTH = "width"
        const val HEIGHT = "height"
    }
}

internal class MintegralIdentifiers(
    val appId: String,
    val appKey: String,
    val placementId: String,
    val adUnitId: String
)
