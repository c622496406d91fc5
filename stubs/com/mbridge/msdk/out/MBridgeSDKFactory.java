// Stand-in for the Mintegral SDK (an ad service, not rebuilt): the way to the one SDK instance.
package com.mbridge.msdk.out;

import com.mbridge.msdk.system.MBridgeSDKImpl;

public class MBridgeSDKFactory {
    private static final MBridgeSDKImpl SDK = new MBridgeSDKImpl();

    public static MBridgeSDKImpl getMBridgeSDK() { return SDK; }
}
