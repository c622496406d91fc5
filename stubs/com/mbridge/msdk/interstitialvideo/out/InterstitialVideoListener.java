// Stand-in for the Mintegral SDK (an ad service, not rebuilt): the interstitial video listener.
package com.mbridge.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onVideoLoadSuccess();
    void onVideoLoadFail(String errorMsg);
    void onAdShow();
    void onVideoAdClicked();
    void onAdClose();
}
