// Stand-in for the Vungle SDK (an ad service, not rebuilt): the load callback.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
    void onAdLoad(String id);
    void onError(String id, VungleException exception);
}
