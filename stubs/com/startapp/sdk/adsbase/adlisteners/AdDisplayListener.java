// Stand-in for the StartApp SDK (an ad service, not rebuilt): the fullscreen ad's show listener.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.StartAppAd;

public interface AdDisplayListener {
    void adDisplayed(StartAppAd ad);
    void adClicked(StartAppAd ad);
    void adHidden(StartAppAd ad);
}
