// Stand-in for the StartApp SDK (an ad service, not rebuilt): the banner view.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class Banner extends View {
    public final AdPreferences adPreferences;
    public BannerListener bannerListener;
    public int adWidth;
    public int adHeight;
    private String adTag;

    public Banner(Context context, AdPreferences adPreferences) {
        super(context);
        this.adPreferences = adPreferences;
    }

    public String getAdTag() { return adTag; }
    public void setAdTag(String adTag) { this.adTag = adTag; }

    public void setBannerListener(BannerListener listener) { bannerListener = listener; }

    // Size in dp.
    public void loadAd(int width, int height) {
        adWidth = width;
        adHeight = height;
        // Reports success at once and never calls onFailedToReceiveAd, while the real banner
        // requests an ad asynchronously.
        bannerListener.onReceiveAd(this);
    }

    public void hideBanner() { setVisibility(GONE); }

    // On screen: the impression.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bannerListener != null) bannerListener.onImpression(this);
    }
}
