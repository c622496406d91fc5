// Stand-in for the host ad SDK's mediation API (its maker's own, not fetched): what the adapters call.
package com.monetization.ads.mediation.base;

public interface MediatedBidderTokenLoadListener {
    void onBidderTokenLoaded(String bidderToken);
    void onBidderTokenFailedToLoad(String failureReason);
}
