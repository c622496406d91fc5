// Stand-in for the InMobi SDK (an ad service, not rebuilt): the SDK entry point.
package com.inmobi.sdk;

import android.content.Context;
import java.util.UUID;
import org.json.JSONObject;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    public static String accountId;
    public static JSONObject consent;
    public static Boolean ageRestricted;
    public static SdkInitializationListener initListener;

    public static void init(Context context, String accountId, JSONObject consentObject,
                            SdkInitializationListener listener) {
        InMobiSdk.accountId = accountId;
        consent = consentObject;
        initListener = listener;
        // Reports success at once, unlike the SDK, which completes initialization asynchronously.
        listener.onInitializationComplete(null);
    }

    public static void updateGDPRConsent(JSONObject consentObject) { consent = consentObject; }

    public static void setIsAgeRestricted(boolean isAgeRestricted) { ageRestricted = isAgeRestricted; }

    public static String getToken() { return UUID.randomUUID().toString(); }

    public static String getVersion() { return "10.8.0"; }
}
