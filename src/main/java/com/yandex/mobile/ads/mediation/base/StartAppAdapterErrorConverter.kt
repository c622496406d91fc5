/*
 * Builds mediation errors: code 2 for invalid requests with the caller's message, and code 1 for
 * internal ones, where a null message gets a default.
 */
package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.mediation.base.MediatedAdRequestError

internal class StartAppAdapterErrorConverter {

    fun convertToRequestError(message: String) =
        MediatedAdRequestError(INVALID_REQUEST, message)

    fun convertToInternalError(message: String?) =
        MediatedAdRequestError(INTERNAL_ERROR, message ?: "Unknown error")

    private companion object {
        const val INTERNAL_ERROR = 1
        const val INVALID_REQUEST = 2
    }
}
