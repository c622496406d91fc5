// Stand-in for the StartApp SDK (an ad service, not rebuilt): the fullscreen ad.
package com.startapp.sdk.adsbase;

import android.content.Context;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class StartAppAd {
    public enum AdMode { AUTOMATIC }

    public AdPreferences adPreferences;
    public String tag;
    private boolean ready;

    public StartAppAd(Context context) {}

    public static void disableSplash() {}
    public static void disableAutoInterstitial() {}

    /**
     * Ready at once and never failing, while the real call fetches asynchronously and can call
     * onFailedToReceiveAd.
     */
    public boolean loadAd(AdMode adMode, AdPreferences adPreferences, AdEventListener listener) {
        this.adPreferences = adPreferences;
        ready = true;
        listener.onReceiveAd(this);
        return true;
    }

    public boolean isReady() { return ready; }

    // Shown, watched and closed at once.
    public boolean showAd(String tag, AdDisplayListener listener) {
        this.tag = tag;
        ready = false;
        listener.adDisplayed(this);
        listener.adHidden(this);
        return true;
    }
}
