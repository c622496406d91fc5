/*
 * Forwards the SDK's banner callbacks to the mediation listener. A load hands over the banner view
 * itself. A failure goes through the converter's status overload. Clicks and impressions pass on
 * without their arguments.
 */
package com.yandex.mobile.ads.mediation.banner

import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.yandex.mobile.ads.mediation.base.InMobiAdapterErrorConverter

class InMobiBannerListener(
    private val listener: MediatedBannerAdapterListener,
    private val errorConverter: InMobiAdapterErrorConverter
) : BannerAdEventListener() {

    override fun onAdLoaded(ad: InMobiBanner) = listener.onAdLoaded(ad)

    /**
     * No fill keeps its own code, and any other status becomes an internal error with the SDK's
     * message.
     */
    override fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) =
        listener.onAdFailedToLoad(errorConverter.toAdRequestError(status))

    override fun onAdClicked(ad: InMobiBanner, params: Map<Any, Any>?) = listener.onAdClicked()

    override fun onAdImpression(ad: InMobiBanner) = listener.onAdImpression()
}
