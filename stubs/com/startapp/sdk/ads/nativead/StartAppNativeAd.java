// Stand-in for the StartApp ads SDK (ads are not rebuilt here): no ad ever loads.
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import java.util.ArrayList;

/** Every load reports that no ad was received; the list of loaded ads stays empty. */
public class StartAppNativeAd extends Ad {
    public StartAppNativeAd(Context context) {}

    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        if (listener != null) listener.onFailedToReceiveAd(this);
        return false;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>();
    }
}
