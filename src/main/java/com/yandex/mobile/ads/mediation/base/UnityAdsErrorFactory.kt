/*
 * Builds the host's request errors for the Unity Ads adapters, each a numeric code with a message,
 * keeping no-fill load failures apart from all other load failures.
 */
package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.mediation.base.MediatedAdRequestError

// Codes: 1 internal, 2 invalid request, 3 no fill.
internal class UnityAdsErrorFactory {

    fun createInvalidAdRequestError() = MediatedAdRequestError(2, "Invalid ad request parameters")

    /**
     * A null message falls back to a fixed text, so the error always carries a description.
     */
    fun createInternalError(message: String?) = MediatedAdRequestError(1, message ?: "Internal error")

    fun createInitializationError(message: String) = MediatedAdRequestError(1, "Initialization failed: $message")

    /**
     * Example: noFill true with "none" gives code 3 and "none"; any other load failure keeps code
     * 1 with the SDK's message.
     */
    fun createLoadError(noFill: Boolean, message: String) = MediatedAdRequestError(if (noFill) 3 else 1, message)
}
