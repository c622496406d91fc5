// Stand-in for the Mintegral SDK (an ad service, not rebuilt): the interstitial video handler; a load
// succeeds at once, a show plays to the end and closes.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

public class MBInterstitialVideoHandler {
    public final String placementId, unitId;
    public int mute;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(InterstitialVideoListener listener) { this.listener = listener; }

    public void playVideoMute(int mute) { this.mute = mute; }

    /**
     * The SDK, unlike this, loads the video asynchronously and can report a failure.
     */
    public void load() {
        ready = true;
        listener.onVideoLoadSuccess();
    }

    public boolean isReady() { return ready; }

    public void show() {
        ready = false;
        listener.onAdShow();
        listener.onAdClose();
    }
}
