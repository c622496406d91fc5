/*
 * Relays the SDK's banner callbacks to the mediation listener. It always hands over the held
 * banner, never the callback's nullable view.
 */
package com.yandex.mobile.ads.mediation.banner

import android.view.View
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener
import com.yandex.mobile.ads.mediation.base.StartAppAdapterErrorConverter

internal class StartAppBannerListener(
    private val banner: Banner,
    private val errorConverter: StartAppAdapterErrorConverter,
    private val listener: MediatedBannerAdapterListener
) : BannerListener {

    override fun onReceiveAd(view: View?) = listener.onAdLoaded(banner)

    /**
     * The SDK gives no reason here, so every failure becomes an internal error with one fixed
     * message.
     */
    override fun onFailedToReceiveAd(view: View?) =
        listener.onAdFailedToLoad(errorConverter.convertToInternalError("Failed to receive banner"))

    override fun onImpression(view: View?) = listener.onAdImpression()

    override fun onClick(view: View?) = listener.onAdClicked()
}
