/*
 * Reads Unity Ads settings out of the two extras maps: the game and placement ids come from the
 * server map, and size and consent come from the local map.
 */
package com.yandex.mobile.ads.mediation.base

internal class UnityAdsIdentifier(val gameId: String?, val placementId: String?)

internal class UnityAdsMediationDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>
) {

    fun parseUnityAdsIdentifier() = UnityAdsIdentifier(serverExtras[GAME_ID], serverExtras[PLACEMENT_ID])

    /**
     * Values are read through toString, so 320 as an Int and "50" as a String both parse; any text
     * that is not a whole number gives null.
     */
    fun parseWidth() = localExtras[WIDTH]?.toString()?.toIntOrNull()

    fun parseHeight() = localExtras[HEIGHT]?.toString()?.toIntOrNull()

    fun parseUserConsent() = localExtras[USER_CONSENT]?.toString()?.toBooleanStrictOrNull()

    private companion object {
        const val GAME_ID = "game_id"
        const val PLACEMENT_ID = "placement_id"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val USER_CONSENT = "user_consent"
    }
}
