// Stand-in for the Mintegral SDK (an ad service, not rebuilt): the bidder token, fresh on each call.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;
import java.util.UUID;

public class BidManager {
    public static String getBuyerUid(Context context) { return UUID.randomUUID().toString(); }
}
