/*
 * Builds the adapter's mediation errors. Parameter and context problems share the invalid
 * parameters code; init and load failures share the internal one.
 */
package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.mediation.base.MediatedAdRequestError

internal class MintegralAdapterErrorFactory {

    fun createInvalidParametersError() =
        MediatedAdRequestError(INVALID_PARAMETERS, "Invalid ad request parameters")

    fun createActivityRequiredError() =
        MediatedAdRequestError(INVALID_PARAMETERS, "Mintegral requires an Activity context")

    /**
     * The default text is used unless the caller passes the SDK's own message.
     */
    fun createFailedToInitError(message: String = "Failed to initialize Mintegral SDK") =
        MediatedAdRequestError(INTERNAL_ERROR, message)

    // The SDK tells its failures only by a message, so no fill is not told apart.
    fun createLoadError(message: String?) =
        MediatedAdRequestError(INTERNAL_ERROR, message ?: "Failed to load ad")
}

/**
 * These codes are file-private, so only this factory sees them.
 */
private const val INTERNAL_ERROR = 1
private const val INVALID_PARAMETERS = 2
