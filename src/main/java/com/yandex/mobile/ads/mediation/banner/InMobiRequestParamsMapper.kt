/*
 * Checks the parsed extras and turns them into banner request params, returning a Result instead
 * of throwing.
 */
package com.yandex.mobile.ads.mediation.banner

import com.yandex.mobile.ads.mediation.base.InMobiRequestParams

class InMobiRequestParamsMapper {

    /**
     * Each requireNotNull throws IllegalArgumentException with its message, and runCatching keeps
     * it as the failure. For example, a placement id of "abc" gives null from toLongOrNull and
     * fails with "Invalid placement id". Sizes are checked only for presence, so 0 passes.
     */
    fun mapToBannerRequestParams(requestParams: InMobiRequestParams) = runCatching {
        BannerRequestParams(
            accountId = requireNotNull(requestParams.accountId) { "Invalid account id" },
            placementId = requireNotNull(requestParams.placementId?.toLongOrNull()) { "Invalid placement id" },
            width = requireNotNull(requestParams.width) { "Invalid banner size" },
            height = requireNotNull(requestParams.height) { "Invalid banner size" },
            bidId = requestParams.bidId
        )
    }
}

// Width and height in dp; with a bid id the banner loads from the bid.
class BannerRequestParams(
    val accountId: String,
    val placementId: Long,
    val width: Int,
    val height: Int,
    val bidId: String?
)
