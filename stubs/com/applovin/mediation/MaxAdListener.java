// Stand-in for the AppLovin SDK (an ad service, not rebuilt): the MAX ad events.
package com.applovin.mediation;

import android.annotation.NonNull;
import android.annotation.Nullable;

public interface MaxAdListener {
    void onAdLoaded(@NonNull MaxAd ad);
    void onAdLoadFailed(@Nullable String adUnitId, @Nullable MaxError error);
    void onAdDisplayed(@NonNull MaxAd ad);
    void onAdDisplayFailed(@Nullable MaxAd ad, @Nullable MaxError error);
    void onAdClicked(@NonNull MaxAd ad);
    void onAdHidden(@NonNull MaxAd ad);
}
