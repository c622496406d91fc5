/*
 * Relays the banner view's callbacks to the mediation listener. The loaded view itself is passed
 * on, and "shown" is reported as the impression.
 */
package com.yandex.mobile.ads.mediation.banner

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerErrorInfo.BannerErrorCode
import com.unity3d.services.banners.BannerView
import com.yandex.mobile.ads.mediation.base.UnityAdsErrorFactory

internal class UnityAdsViewListener(
    private val listener: MediatedBannerAdapterListener,
    private val errorFactory: UnityAdsErrorFactory
) : BannerView.IListener {

    override fun onBannerLoaded(bannerAdView: BannerView) = listener.onAdLoaded(bannerAdView)

    override fun onBannerShown(bannerAdView: BannerView) = listener.onAdImpression()

    override fun onBannerClick(bannerAdView: BannerView) = listener.onAdClicked()

    /**
     * Only the NO_FILL code is flagged to the error factory as no fill. Every other code is passed
     * as not no fill, together with the SDK's error message, so the factory receives just that
     * flag and the text.
     */
    override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) =
        listener.onAdFailedToLoad(
            errorFactory.createLoadError(errorInfo.errorCode == BannerErrorCode.NO_FILL, errorInfo.errorMessage)
        )
}
