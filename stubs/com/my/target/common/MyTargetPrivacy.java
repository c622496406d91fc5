// Stand-in for the myTarget SDK (an ad service, not rebuilt): the user's privacy settings.
package com.my.target.common;

public final class MyTargetPrivacy {
    private static Boolean userConsent;
    private static Boolean userAgeRestricted;

    public static Boolean getUserConsent() { return userConsent; }
    public static void setUserConsent(boolean consent) { userConsent = consent; }
    public static Boolean getUserAgeRestricted() { return userAgeRestricted; }
    public static void setUserAgeRestricted(boolean ageRestricted) { userAgeRestricted = ageRestricted; }
}
