// Stand-in for the Vungle SDK (an ad service, not rebuilt): the play callback.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    void onAdStart(String id);
    void onAdViewed(String id);
    void onAdClick(String id);
    void onAdRewarded(String id);
    void onAdEnd(String id);
    void onError(String id, VungleException exception);
}
