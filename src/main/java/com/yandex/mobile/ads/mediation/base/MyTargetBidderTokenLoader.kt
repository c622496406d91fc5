/*
 * Gets the bidder token from the SDK and reports it as loaded.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.my.target.common.MyTargetManager

internal class MyTargetBidderTokenLoader {
    fun loadBidderToken(context: Context, listener: MediatedBidderTokenLoadListener) {
        // There is no failure path: whatever the SDK returns is passed on as the token.
        listener.onBidderTokenLoaded(MyTargetManager.getBidderToken(context))
    }
}
