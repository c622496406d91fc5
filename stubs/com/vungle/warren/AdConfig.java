// Stand-in for the Vungle SDK (an ad service, not rebuilt): ad settings, banner sizes in dp.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        BANNER(320, 50), BANNER_SHORT(300, 50), BANNER_LEADERBOARD(728, 90), VUNGLE_MREC(300, 250);

        public final int width;
        public final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
