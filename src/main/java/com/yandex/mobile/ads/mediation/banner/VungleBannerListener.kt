/*
 * Acts as both the load callback and the play callback for one banner. When the load succeeds, the
 * banner is fetched from the SDK by id at the stored size, with this object as its play callback.
 * It is handed to the consumer and then reported as loaded. Play events then become impressions
 * and clicks.
 */
package com.yandex.mobile.ads.mediation.banner

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.vungle.warren.AdConfig.AdSize
import com.vungle.warren.Banners
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.VungleBanner
import com.vungle.warren.error.VungleException
import com.yandex.mobile.ads.mediation.base.VungleAdapterErrorFactory

internal class VungleBannerListener(
    private val adapterListener: MediatedBannerAdapterListener,
    private val errorFactory: VungleAdapterErrorFactory,
    private val adViewConsumer: AdViewConsumer,
    private val adSize: AdSize
) : LoadAdCallback, PlayAdCallback {

    override fun onAdLoad(id: String) {
        // The consumer gets the view before the adapter listener hears of the load, so the
        // consumer already holds the view by the time the load is reported.
        val banner = Banners.getBanner(id, adSize, this)
        adViewConsumer.adViewReceived(banner)
        adapterListener.onAdLoaded(banner)
    }

    override fun onError(id: String, exception: VungleException) =
        adapterListener.onAdFailedToLoad(errorFactory.convertVungleError(exception))

    /**
     * Start, reward and end have no banner counterpart in the mediation listener and are ignored.
     */
    override fun onAdStart(id: String) = Unit
    override fun onAdViewed(id: String) = adapterListener.onAdImpression()
    override fun onAdClick(id: String) = adapterListener.onAdClicked()
    override fun onAdRewarded(id: String) = Unit
    override fun onAdEnd(id: String) = Unit

    fun interface AdViewConsumer {
        fun adViewReceived(adView: VungleBanner)
    }
}
