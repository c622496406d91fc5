// Stand-in for the AppLovin SDK (an ad service, not rebuilt): the privacy settings entry point.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static Boolean hasUserConsent;
    public static Boolean isAgeRestrictedUser;

    public static void setHasUserConsent(boolean value, Context context) { hasUserConsent = value; }

    public static void setIsAgeRestrictedUser(boolean value, Context context) { isAgeRestrictedUser = value; }
}
