// Stand-in for the Mintegral SDK (an ad service, not rebuilt): the banner listener.
package com.mbridge.msdk.out;

public interface BannerAdListener {
    void onLoadFailed(String msg);
    void onLoadSuccessed();
    void onLogImpression();
    void onClick();
    void onLeaveApp();
}
