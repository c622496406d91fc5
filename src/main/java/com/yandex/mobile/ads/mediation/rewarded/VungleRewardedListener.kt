/*
 * Acts as both the load and the play callback for a Vungle rewarded ad, forwarding start, view,
 * click, reward and end to the host in the order the SDK calls them.
 */
package com.yandex.mobile.ads.mediation.rewarded

import com.monetization.ads.mediation.rewarded.MediatedRewardedAdapterListener
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.error.VungleException
import com.yandex.mobile.ads.mediation.base.VungleAdapterErrorFactory

internal class VungleRewardedListener(
    private val listener: MediatedRewardedAdapterListener,
    private val errorFactory: VungleAdapterErrorFactory
) : LoadAdCallback, PlayAdCallback {

    override fun onAdLoad(id: String) = listener.onRewardedAdLoaded()

    /**
     * Shared by load and play failures; NO_SERVE becomes code 3 and any other code becomes 1.
     */
    override fun onError(id: String, exception: VungleException) =
        listener.onRewardedAdFailedToLoad(errorFactory.convertVungleError(exception))

    override fun onAdStart(id: String) = listener.onRewardedAdShown()
    override fun onAdViewed(id: String) = listener.onAdImpression()
    override fun onAdClick(id: String) = listener.onRewardedAdClicked()
    /**
     * Each SDK reward call reaches the host unchanged; this class adds no completion check of its
     * own.
     */
    override fun onAdRewarded(id: String) = listener.onRewarded()
    override fun onAdEnd(id: String) = listener.onRewardedAdDismissed()
}
