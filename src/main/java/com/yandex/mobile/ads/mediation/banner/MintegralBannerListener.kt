/*
 * Relays the SDK's banner callbacks to the mediation listener. The view is held from construction
 * because the success callback carries none, and that view is what the listener receives as the
 * loaded ad.
 */
package com.yandex.mobile.ads.mediation.banner

import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBBannerView
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.yandex.mobile.ads.mediation.base.MintegralAdapterErrorFactory

internal class MintegralBannerListener(
    private val bannerView: MBBannerView,
    private val listener: MediatedBannerAdapterListener,
    private val errorFactory: MintegralAdapterErrorFactory
) : BannerAdListener {

    override fun onLoadSuccessed() = listener.onAdLoaded(bannerView)

    /**
     * A null message falls back to the factory's default text, and the code is always the internal
     * one.
     */
    override fun onLoadFailed(msg: String?) = listener.onAdFailedToLoad(errorFactory.createLoadError(msg))

    override fun onLogImpression() = listener.onAdImpression()

    override fun onClick() = listener.onAdClicked()

    override fun onLeaveApp() = listener.onAdLeftApplication()
}
