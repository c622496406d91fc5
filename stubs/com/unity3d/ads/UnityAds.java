// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): the SDK entry point.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {
    private static String gameId;

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { INTERNAL_ERROR, NO_FILL }

    public enum UnityAdsShowError { INTERNAL_ERROR }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public static String getVersion() { return "4.12.0"; }

    public static String getGameId() { return gameId; }

    public static boolean isInitialized() { return gameId != null; }

    /**
     * Ignores testMode and completes at once, while the real SDK initializes asynchronously and
     * can fail.
     */
    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        UnityAds.gameId = gameId;
        listener.onInitializationComplete();
    }

    /**
     * Always loads and never calls onUnityAdsFailedToLoad.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        listener.onUnityAdsAdLoaded(placementId);
    }

    // The viewer watches to the end and closes the ad.
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
