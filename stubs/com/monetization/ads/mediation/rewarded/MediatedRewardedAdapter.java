// Stand-in for the host ad SDK's mediation API (its maker's own, not fetched): what the adapters call.
package com.monetization.ads.mediation.rewarded;

import android.app.Activity;
import android.content.Context;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;
import java.util.Map;

public abstract class MediatedRewardedAdapter {
    public abstract MediatedAdapterInfo getAdapterInfo();

    public abstract void loadRewardedAd(Context context, MediatedRewardedAdapterListener listener,
                                        Map<String, Object> localExtras, Map<String, String> serverExtras);

    public abstract void showRewardedAd(Activity activity);

    public abstract boolean isLoaded();

    public abstract void onInvalidate();

    public boolean shouldTrackImpressionAutomatically() { return true; }
}
