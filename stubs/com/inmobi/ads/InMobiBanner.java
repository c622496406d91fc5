// Stand-in for the InMobi SDK (an ad service, not rebuilt): the banner view; its impression comes on screen.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends FrameLayout {
    public final long placementId;
    public int widthDp, heightDp;
    public byte[] bid;
    public BannerAdEventListener listener;
    public boolean destroyed;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdEventListener listener) { this.listener = listener; }

    public void setBannerSize(int widthInDp, int heightInDp) {
        widthDp = widthInDp;
        heightDp = heightInDp;
    }

    /**
     * Reports success at once, unlike the SDK, whose load is asynchronous and can fail.
     */
    public void load() { listener.onAdLoaded(this); }

    public void load(byte[] response) {
        bid = response;
        load();
    }

    public void destroy() { destroyed = true; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(widthDp * density), Math.round(heightDp * density));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onAdImpression(this);
    }
}
