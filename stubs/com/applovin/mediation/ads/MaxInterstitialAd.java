// Stand-in for the AppLovin SDK (an ad service, not rebuilt): the MAX interstitial.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    public final String adUnitId;
    public final AppLovinSdk sdk;
    private final MaxAd ad = new MaxAd() { };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.adUnitId = adUnitId;
        this.sdk = sdk;
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public boolean isReady() { return ready; }

    /**
     * Succeeds at once without a request, unlike the SDK, which loads asynchronously and can fail.
     */
    public void loadAd() {
        ready = true;
        listener.onAdLoaded(ad);
    }

    // Shown, then watched and closed; a shown ad is used up.
    public void showAd() {
        ready = false;
        listener.onAdDisplayed(ad);
        listener.onAdHidden(ad);
    }

    public void destroy() { ready = false; }
}
