// Stand-in for the StartApp SDK (an ad service, not rebuilt): the SDK's entry point, keeping what it was given.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static String accountId;
    public static String appId;
    public static SDKAdPreferences sdkAdPreferences;
    public static Boolean userConsent;

    /**
     * Only stores its arguments and ignores enableReturnAds, while the real init starts the SDK.
     */
    public static void init(Context context, String accountId, String appId, SDKAdPreferences prefs,
                            boolean enableReturnAds) {
        StartAppSDK.accountId = accountId;
        StartAppSDK.appId = appId;
        sdkAdPreferences = prefs;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        userConsent = enabled;
    }

    public static String getVersion() { return "5.1.0"; }
}
