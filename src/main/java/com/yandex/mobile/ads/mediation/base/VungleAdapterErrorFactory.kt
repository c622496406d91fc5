/*
 * Turns Vungle failures and bad parameters into host request errors, with code 2 for invalid
 * parameters, 3 for no fill and 1 for everything else.
 */
package com.yandex.mobile.ads.mediation.base

import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.vungle.warren.error.VungleException

class VungleAdapterErrorFactory {

    fun createInvalidParametersError() = MediatedAdRequestError(2, "Invalid ad request parameters")

    fun convertUnknownError(exception: Exception) = createInternalError(exception.message)

    /**
     * Only NO_SERVE counts as no fill; any other SDK code, from a load or a play, becomes code 1
     * with the exception's own message.
     */
    fun convertVungleError(vungleException: VungleException): MediatedAdRequestError {
        val noFill = vungleException.exceptionCode == VungleException.NO_SERVE
        return MediatedAdRequestError(if (noFill) 3 else 1, vungleException.message)
    }

    fun createInternalError(message: String?) = MediatedAdRequestError(1, message ?: "Unknown error")
}
