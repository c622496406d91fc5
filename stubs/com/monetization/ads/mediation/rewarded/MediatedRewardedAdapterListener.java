// Stand-in for the host ad SDK's mediation API (its maker's own, not fetched): what the adapters call.
package com.monetization.ads.mediation.rewarded;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

public interface MediatedRewardedAdapterListener {
    void onRewardedAdLoaded();
    void onRewardedAdFailedToLoad(MediatedAdRequestError error);
    void onRewardedAdShown();
    void onRewardedAdDismissed();
    void onRewardedAdClicked();
    void onAdImpression();
    void onRewarded();
}
