// Stand-in for the StartApp SDK (an ad service, not rebuilt): one ad request's preferences.
package com.startapp.sdk.adsbase.model;

import com.startapp.sdk.adsbase.SDKAdPreferences;

public class AdPreferences extends SDKAdPreferences {
}
