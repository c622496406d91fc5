// Stand-in for the Mintegral SDK (an ad service, not rebuilt): the banner view; it loads at once.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.RelativeLayout;

public class MBBannerView extends RelativeLayout {
    public BannerSize size;
    public String placementId, unitId, bidToken;
    public BannerAdListener listener;
    public boolean released;

    public MBBannerView(Context context) { super(context); }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

    /**
     * The SDK, unlike this, loads asynchronously and can fail.
     */
    public void load() { listener.onLoadSuccessed(); }

    public void loadFromBid(String bidToken) {
        this.bidToken = bidToken;
        load();
    }

    public void release() { released = true; }
}
