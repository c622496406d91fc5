/*
 * Reads slot, bid, size, privacy and targeting values from the extras. Each getter parses on
 * demand and gives null when the value is absent or unreadable.
 */
package com.yandex.mobile.ads.mediation.base

internal class MyTargetMediationDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>
) {

    companion object {
        private const val SLOT_ID = "slot_id"
        private const val BID_ID = "bid_id"
        private const val WIDTH = "width"
        private const val HEIGHT = "height"
        private const val USER_CONSENT = "user_consent"
        private const val AGE_RESTRICTED_USER = "age_restricted_user"
        private const val AGE = "age"
        private const val GENDER = "gender"
    }

    /**
     * The slot id must be numeric: "123" gives 123, while "abc" gives null.
     */
    fun parseSlotId(): Int? = serverExtras[SLOT_ID]?.toIntOrNull()

    fun parseBidId(): String? = serverExtras[BID_ID]

    fun parseWidth(): Int? = local(WIDTH)?.toIntOrNull()

    fun parseHeight(): Int? = local(HEIGHT)?.toIntOrNull()

    /**
     * The parse is strict, so only the exact texts "true" and "false" count; "True" gives null.
     */
    fun parseUserConsent(): Boolean? = local(USER_CONSENT)?.toBooleanStrictOrNull()

    fun parseAgeRestrictedUser(): Boolean? = local(AGE_RESTRICTED_USER)?.toBooleanStrictOrNull()

    fun parseAge(): Int? = local(AGE)?.toIntOrNull()

    fun parseGender(): String? = local(GENDER)

    /**
     * Local values may be of any type; toString lets the number 50 and the text "50" parse alike.
     */
    private fun local(key: String): String? = localExtras[key]?.toString()
}
