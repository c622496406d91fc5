/*
 * Turns failures into mediation errors with codes 1 for internal, 2 for invalid request and 3 for
 * no fill.
 */
package com.yandex.mobile.ads.mediation.base

import com.inmobi.ads.InMobiAdRequestStatus
import com.monetization.ads.mediation.base.MediatedAdRequestError

class InMobiAdapterErrorConverter {

    // Invalid extras fail with IllegalArgumentException; anything else, init errors too, is internal.
    fun toAdRequestError(throwable: Throwable?) = MediatedAdRequestError(
        if (throwable is IllegalArgumentException) INVALID_REQUEST else INTERNAL_ERROR,
        throwable?.message ?: "Unknown error"
    )

    /**
     * Only the SDK's no-fill status keeps its own code. Every other status becomes internal and
     * carries the SDK's message.
     */
    fun toAdRequestError(status: InMobiAdRequestStatus) = MediatedAdRequestError(
        if (status.statusCode == InMobiAdRequestStatus.StatusCode.NO_FILL) NO_FILL else INTERNAL_ERROR,
        status.message
    )

    private companion object {
        const val INTERNAL_ERROR = 1
        const val INVALID_REQUEST = 2
        const val NO_FILL = 3
    }
}
