// Stand-in for the Mintegral SDK (an ad service, not rebuilt): the SDK instance; init succeeds at once.
package com.mbridge.msdk.system;

import android.content.Context;
import com.mbridge.msdk.out.SDKInitStatusListener;
import java.util.Map;

public class MBridgeSDKImpl {
    public Map<String, String> configuration;
    public Integer consentStatus;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        return Map.of("appId", appId, "appKey", appKey);
    }

    public void setConsentStatus(Context context, int status) { consentStatus = status; }

    /**
     * Calls onInitSuccess before returning and never fails, unlike the real SDK.
     */
    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        this.configuration = configuration;
        listener.onInitSuccess();
    }
}
