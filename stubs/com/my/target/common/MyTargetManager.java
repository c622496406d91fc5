// Stand-in for the myTarget SDK (an ad service, not rebuilt): its version and bidder token.
package com.my.target.common;

import android.content.Context;
import java.util.UUID;

public final class MyTargetManager {
    public static final String VERSION = "1.0.0-stand-in";

    /**
     * A new random UUID on each call, unlike the SDK's own token.
     */
    public static String getBidderToken(Context context) { return UUID.randomUUID().toString(); }
}
