// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): the banner view.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

public class BannerView extends View {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public String getPlacementId() { return placementId; }

    public UnityBannerSize getSize() { return size; }

    public IListener getListener() { return listener; }

    public void setListener(IListener listener) { this.listener = listener; }

    /**
     * Loads at once and never calls onBannerFailedToLoad, unlike the real asynchronous request.
     */
    public void load() {
        if (listener != null) listener.onBannerLoaded(this);
    }

    /**
     * Does nothing here, while the real destroy releases the banner.
     */
    public void destroy() { }

    // The banner counts as shown once it is on screen.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onBannerShown(this);
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerShown(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);
    }
}
