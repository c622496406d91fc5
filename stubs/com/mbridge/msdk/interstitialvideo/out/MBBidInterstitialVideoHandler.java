// Stand-in for the Mintegral SDK (an ad service, not rebuilt): the interstitial video handler that loads
// from a bid; it plays like the plain one.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

public class MBBidInterstitialVideoHandler extends MBInterstitialVideoHandler {
    public String bidToken;

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String bidToken) {
        this.bidToken = bidToken;
        load();
    }

    public boolean isBidReady() { return isReady(); }

    public void showFromBid() { show(); }
}
