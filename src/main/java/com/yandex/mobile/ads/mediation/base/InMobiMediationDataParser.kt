/*
 * Reads one request's extras into a single holder. Ids come from the server extras; size and
 * privacy flags come from the local ones.
 */
package com.yandex.mobile.ads.mediation.base

class InMobiMediationDataParser {

    /**
     * Nothing is rejected here; a missing key or an unreadable value becomes null. For example,
     * width "320dp" fails toIntOrNull and consent "True" fails the strict boolean parse, so both
     * leave null for the mapper or the privacy configurator to handle.
     */
    fun parseRequestParams(localExtras: Map<String, Any>, serverExtras: Map<String, String?>) =
        InMobiRequestParams(
            accountId = serverExtras[ACCOUNT_ID],
            placementId = serverExtras[PLACEMENT_ID],
            bidId = serverExtras[BID_ID],
            width = localExtras[WIDTH]?.toString()?.toIntOrNull(),
            height = localExtras[HEIGHT]?.toString()?.toIntOrNull(),
            userConsent = localExtras[USER_CONSENT]?.toString()?.toBooleanStrictOrNull(),
            ageRestrictedUser = localExtras[AGE_RESTRICTED_USER]?.toString()?.toBooleanStrictOrNull()
        )

    private companion object {
        const val ACCOUNT_ID = "account_id"
        const val PLACEMENT_ID = "placement_id"
        const val BID_ID = "bid_id"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val USER_CONSENT = "user_consent"
        const val AGE_RESTRICTED_USER = "age_restricted_user"
    }
}

// The extras as given; the mapper checks them.
class InMobiRequestParams(
    val accountId: String?,
    val placementId: String?,
    val bidId: String?,
    val width: Int?,
    val height: Int?,
    val userConsent: Boolean?,
    val ageRestrictedUser: Boolean?
)
