// Stand-in for the Vungle SDK (an ad service, not rebuilt): its version.
package com.vungle.warren;

public final class BuildConfig {
    public static final String VERSION_NAME = "6.12.1";
}
