/*
 * Configures a banner and starts its load.
 */
package com.yandex.mobile.ads.mediation.banner

import com.inmobi.ads.InMobiBanner

class InMobiBannerLoader {

    fun loadInMobiBanner(banner: InMobiBanner, listener: InMobiBannerListener, params: BannerRequestParams) {
        banner.setListener(listener)
        banner.setBannerSize(params.width, params.height)
        val bidId = params.bidId
        // A bid id is sent as its UTF-8 bytes so the bid's ad is loaded; without one, a plain load
        // runs.
        if (bidId != null) banner.load(bidId.toByteArray()) else banner.load()
    }
}
