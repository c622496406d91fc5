/*
 * Relays the view's callbacks to the mediation listener and passes the loaded view itself on
 * success.
 */
package com.yandex.mobile.ads.mediation.banner

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.my.target.ads.MyTargetView
import com.yandex.mobile.ads.mediation.base.MyTargetAdapterErrorConverter

internal class MyTargetViewListener(
    private val listener: MediatedBannerAdapterListener,
    private val errorConverter: MyTargetAdapterErrorConverter
) : MyTargetView.MyTargetViewListener {

    override fun onLoad(view: MyTargetView) = listener.onAdLoaded(view)

    /**
     * Every no-ad callback is reported as no fill with the SDK's reason, never with another code.
     */
    override fun onNoAd(reason: String, view: MyTargetView) =
        listener.onAdFailedToLoad(errorConverter.convertToNoFillError(reason))

    /**
     * The show callback is what counts as the impression.
     */
    override fun onShow(view: MyTargetView) = listener.onAdImpression()

    override fun onClick(view: MyTargetView) = listener.onAdClicked()
}
