// Stand-in for the myTarget SDK (an ad service, not rebuilt): the interstitial ad.
package com.my.target.ads;

import android.content.Context;
import com.my.target.common.CustomParams;

public class InterstitialAd {
    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);
        void onNoAd(String reason, InterstitialAd ad);
        void onDisplay(InterstitialAd ad);
        void onClick(InterstitialAd ad);
        void onDismiss(InterstitialAd ad);
    }

    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private InterstitialAdListener listener;
    private boolean useExoPlayer = true;
    private String bidId;

    public InterstitialAd(int slotId, Context context) { this.slotId = slotId; }

    public int getSlotId() { return slotId; }
    public void useExoPlayer(boolean useExoPlayer) { this.useExoPlayer = useExoPlayer; }
    public InterstitialAdListener getListener() { return listener; }
    public void setListener(InterstitialAdListener listener) { this.listener = listener; }
    public CustomParams getCustomParams() { return customParams; }
    public String getBidId() { return bidId; }

    /**
     * Always succeeds at once, so onNoAd is never called, while the real SDK loads over the
     * network and reports later.
     */
    public void load() { listener.onLoad(this); }

    public void loadFromBid(String bidId) { this.bidId = bidId; load(); }

    // Displayed, watched and closed at once.
    public void show(Context context) {
        listener.onDisplay(this);
        listener.onDismiss(this);
    }

    public void destroy() { }
}
