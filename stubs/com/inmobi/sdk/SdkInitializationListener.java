// Stand-in for the InMobi SDK (an ad service, not rebuilt): the init callback, error null on success.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
