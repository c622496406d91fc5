// Stand-in for the myTarget SDK (an ad service, not rebuilt): the banner view.
package com.my.target.ads;

import android.content.Context;
import android.view.View;
import com.my.target.common.CustomParams;

public class MyTargetView extends View {
    public static final class AdSize {
        public static final AdSize ADSIZE_320x50 = new AdSize(320, 50);
        public static final AdSize ADSIZE_300x250 = new AdSize(300, 250);
        public static final AdSize ADSIZE_728x90 = new AdSize(728, 90);

        private final int width;
        private final int height;

        private AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() { return width; }
        public int getHeight() { return height; }
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);
        void onNoAd(String reason, MyTargetView view);
        void onShow(MyTargetView view);
        void onClick(MyTargetView view);
    }

    private final CustomParams customParams = new CustomParams();
    private MyTargetViewListener listener;
    private AdSize adSize = AdSize.ADSIZE_320x50;
    private int slotId;
    private boolean refreshAd = true;
    private String bidId;
    private boolean destroyed;

    public MyTargetView(Context context) { super(context); }

    public MyTargetViewListener getListener() { return listener; }
    public void setListener(MyTargetViewListener listener) { this.listener = listener; }
    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public int getSlotId() { return slotId; }
    public void setSlotId(int slotId) { this.slotId = slotId; }
    public void setRefreshAd(boolean refreshAd) { this.refreshAd = refreshAd; }
    public CustomParams getCustomParams() { return customParams; }
    public String getBidId() { return bidId; }
    public boolean isDestroyed() { return destroyed; }

    /**
     * Succeeds before returning and never calls onNoAd, while the real view loads asynchronously
     * and can report no fill.
     */
    public void load() { listener.onLoad(this); }

    public void loadFromBid(String bidId) { this.bidId = bidId; load(); }

    /**
     * Only sets the flag; the real destroy also releases the loaded ad.
     */
    public void destroy() { destroyed = true; }

    // Shown once on screen: the impression.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onShow(this);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density));
    }
}
