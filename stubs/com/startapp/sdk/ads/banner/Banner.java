// Stand-in for the StartApp ads SDK (ads are not rebuilt here): no ad ever loads.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot that stays empty. */
public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }
}
