// Stand-in for the Vungle SDK (an ad service, not rebuilt): the SDK, fullscreen ads.
package com.vungle.warren;

import android.content.Context;

public class Vungle {
    public enum Consent { OPTED_IN, OPTED_OUT }

    public static String appId;
    public static Consent consent;
    static Context context;
    private static String loaded;

    public static void init(String appId, Context context, InitCallback callback) {
        Vungle.appId = appId;
        Vungle.context = context;
        callback.onSuccess();
    }

    public static boolean isInitialized() { return context != null; }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) { consent = status; }

    /**
     * Keeps one loaded id, so a second load unloads the first, while the real SDK holds several.
     */
    public static void loadAd(String id, LoadAdCallback callback) {
        loaded = id;
        callback.onAdLoad(id);
    }

    public static boolean canPlayAd(String id) { return id.equals(loaded); }

    // Plays to the end: the viewer watches all of it and closes the ad.
    public static void playAd(String id, AdConfig settings, PlayAdCallback callback) {
        loaded = null;
        callback.onAdStart(id);
        callback.onAdViewed(id);
        callback.onAdRewarded(id);
        callback.onAdEnd(id);
    }
}
