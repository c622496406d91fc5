// Stand-in for the Vungle SDK (an ad service, not rebuilt): banner loading.
package com.vungle.warren;

public class Banners {
    /**
     * Succeeds at once and never calls onError.
     */
    public static void loadBanner(String id, AdConfig.AdSize adSize, LoadAdCallback callback) {
        callback.onAdLoad(id);
    }

    public static VungleBanner getBanner(String id, AdConfig.AdSize adSize, PlayAdCallback callback) {
        return new VungleBanner(Vungle.context, id, adSize, callback);
    }
}
