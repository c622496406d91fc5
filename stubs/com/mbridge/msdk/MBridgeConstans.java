// Stand-in for the Mintegral SDK (an ad service, not rebuilt): the switch values, e.g. for consent.
package com.mbridge.msdk;

public class MBridgeConstans {
    public static final int IS_SWITCH_OFF = 0;
    public static final int IS_SWITCH_ON = 1;
}
