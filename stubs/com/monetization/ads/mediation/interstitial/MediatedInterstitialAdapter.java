// Stand-in for the host ad SDK's mediation API (its maker's own, not fetched): what the adapters call.
package com.monetization.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import java.util.Map;

public abstract class MediatedInterstitialAdapter {
    public abstract MediatedAdapterInfo getAdapterInfo();

    public abstract void loadInterstitial(Context context, MediatedInterstitialAdapterListener listener,
                                          Map<String, Object> localExtras, Map<String, String> serverExtras);

    public abstract void showInterstitial(Activity activity);

    public abstract boolean isLoaded();

    public abstract void onInvalidate();

    public boolean shouldTrackImpressionAutomatically() { return true; }

    public interface MediatedInterstitialAdapterListener {
        void onInterstitialLoaded();
        void onInterstitialFailedToLoad(MediatedAdRequestError error);
        void onInterstitialShown();
        void onInterstitialDismissed();
        void onInterstitialClicked();
        void onAdImpression();
    }
}
