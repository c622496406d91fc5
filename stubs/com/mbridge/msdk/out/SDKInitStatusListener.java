// Stand-in for the Mintegral SDK (an ad service, not rebuilt): the init result listener.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();
    void onInitFail(String errorMsg);
}
