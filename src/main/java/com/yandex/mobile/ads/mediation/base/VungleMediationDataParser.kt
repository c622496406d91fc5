/*
 * Reads the Vungle ids from the server extras, and consent and banner size from the local extras,
 * turning each local value into text before parsing it.
 */
package com.yandex.mobile.ads.mediation.base

internal class VungleIdentifiers(val appId: String, val placementId: String)

internal class VungleMediationDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>
) {

    fun parseVungleIdentifiers(): VungleIdentifiers? {
        val appId = serverExtras[APP_ID]
        val placementId = serverExtras[PLACEMENT_ID]
        // Both ids must be present and non-empty, else the result is null; for example, app "app"
        // with placement "" gives null.
        return if (appId.isNullOrEmpty() || placementId.isNullOrEmpty()) null
        else VungleIdentifiers(appId, placementId)
    }

    /**
     * Parsing is strict, so only "true" or "false" count; a Boolean true also works, because it
     * becomes "true" first.
     */
    fun parseUserConsent() = local(USER_CONSENT)?.toBooleanStrictOrNull()

    fun parseBannerWidth() = local(WIDTH)?.toIntOrNull()

    fun parseBannerHeight() = local(HEIGHT)?.toIntOrNull()

    private fun local(key: String) = localExtras[key]?.toString()

    private companion object {
        const val APP_ID = "app_id"
        const val PLACEMENT_ID = "placement_id"
        const val USER_CONSENT = "user_consent"
        const val WIDTH = "width"
        const val HEIGHT = "height"
    }
}
