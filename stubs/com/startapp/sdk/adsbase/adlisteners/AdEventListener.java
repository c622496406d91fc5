// Stand-in for the StartApp SDK (an ad service, not rebuilt): the fullscreen ad's load listener.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.StartAppAd;

public interface AdEventListener {
    void onReceiveAd(StartAppAd ad);
    void onFailedToReceiveAd(StartAppAd ad);
}
