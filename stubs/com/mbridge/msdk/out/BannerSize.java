// Stand-in for the Mintegral SDK (an ad service, not rebuilt): a banner size type with its width and height in pixels.
package com.mbridge.msdk.out;

public class BannerSize {
    public final int sizeType, width, height;

    public BannerSize(int sizeType, int width, int height) {
        this.sizeType = sizeType;
        this.width = width;
        this.height = height;
    }
}
