// Stand-in for the Vungle SDK (an ad service, not rebuilt): the banner view, played once on screen.
package com.vungle.warren;

import android.content.Context;
import android.view.View;

public class VungleBanner extends View {
    public final String id;
    public final AdConfig.AdSize adSize;
    public final PlayAdCallback callback;
    public boolean destroyed;

    VungleBanner(Context context, String id, AdConfig.AdSize adSize, PlayAdCallback callback) {
        super(context);
        this.id = id;
        this.adSize = adSize;
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        callback.onAdStart(id);
        callback.onAdViewed(id);
    }

    /**
     * Only sets the flag, while the real destroyAd also releases the banner.
     */
    public void destroyAd() { destroyed = true; }
}
