/*
 * Reads a bidder token from the SDK synchronously and reports the result.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.mbridge.msdk.mbbid.out.BidManager
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

internal class MintegralBidderTokenLoader {

    fun loadBidderToken(context: Context, listener: MediatedBidderTokenLoadListener) {
        val token = BidManager.getBuyerUid(context)
        // Null and empty are both treated as failure, so the listener never gets an empty token.
        if (token.isNullOrEmpty()) listener.onBidderTokenFailedToLoad("Mintegral gave no bidder token")
        else listener.onBidderTokenLoaded(token)
    }
}
