/*
 * Builds mediation errors from a message and a fixed code.
 */
package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.mediation.base.MediatedAdRequestError

// Codes: 1 internal error, 2 invalid request parameters, 3 no fill.
internal class MyTargetAdapterErrorConverter {

    fun convertToRequestError(message: String) = MediatedAdRequestError(2, message)

    /**
     * A null message becomes a generic text.
     */
    fun convertToInternalError(message: String?) = MediatedAdRequestError(1, message ?: "Internal error")

    // The SDK's no-ad callback, with its reason.
    fun convertToNoFillError(reason: String) = MediatedAdRequestError(3, reason)
}
