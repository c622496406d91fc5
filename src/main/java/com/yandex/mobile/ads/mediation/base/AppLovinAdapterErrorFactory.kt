/*
 * Builds the adapter's load errors. A bad context and bad parameters share the invalid request
 * code; everything else is internal.
 */
package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.mediation.base.MediatedAdRequestError

internal class AppLovinAdapterErrorFactory {

    fun createContextIsNotActivityError() =
        MediatedAdRequestError(INVALID_REQUEST, "Context is not an Activity")

    fun createInvalidAdRequestParametersError() =
        MediatedAdRequestError(INVALID_REQUEST, "Invalid ad request parameters")

    /**
     * A null message gets a generic text.
     */
    fun createInternalError(message: String?) =
        MediatedAdRequestError(INTERNAL, message ?: "Internal error")

    private companion object {
        const val INTERNAL = 1
        const val INVALID_REQUEST = 2
    }
}
