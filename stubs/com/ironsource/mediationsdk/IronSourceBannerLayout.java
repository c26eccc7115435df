// Stand-in for the ironSource ad SDK, which is not served: only what this app calls, no network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/** A banner that shows as a plain solid placeholder of its size's height. */
public class IronSourceBannerLayout extends FrameLayout {
    LevelPlayBannerListener listener;
    boolean destroyed;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        // Plain colour here; the real layout shows the ad.
        setBackgroundColor(Color.rgb(255, 193, 7));
        setMinimumHeight(Math.round(size.getHeight() * activity.getResources().getDisplayMetrics().density));
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
