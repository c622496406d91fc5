// Stand-in for the Mintegral SDK (an ad service, not rebuilt): its version.
package com.mbridge.msdk.out;

public class MBConfiguration {
    public static final String SDK_VERSION = "MAL_16.9.0";
}
