// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): metadata, the consent entry point.
package com.unity3d.ads.metadata;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MetaData {
    /** Every value committed to the SDK so far. */
    public static final Map<String, Object> COMMITTED = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) { }

    public void set(String key, Object value) { values.put(key, value); }

    public void commit() { COMMITTED.putAll(values); }
}
