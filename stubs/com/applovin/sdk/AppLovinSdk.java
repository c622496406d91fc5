// Stand-in for the AppLovin SDK (an ad service, not rebuilt): the SDK, one instance per SDK key.
package com.applovin.sdk;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    public static final String VERSION = "11.11.3";
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    public final String sdkKey;

    private AppLovinSdk(String sdkKey) { this.sdkKey = sdkKey; }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return instances.computeIfAbsent(sdkKey, AppLovinSdk::new);
    }

    public void initializeSdk(SdkInitializationListener listener) {
        // Calls back at once, unlike the SDK, which initializes asynchronously.
        listener.onSdkInitialized();
    }

    public interface SdkInitializationListener {
        void onSdkInitialized();
    }
}
