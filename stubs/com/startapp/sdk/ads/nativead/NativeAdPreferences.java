// Stand-in for the StartApp ads SDK (ads are not rebuilt here): no ad ever loads.
package com.startapp.sdk.ads.nativead;

public class NativeAdPreferences {
    public NativeAdPreferences setAdsNumber(int adsNumber) { return this; }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) { return this; }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) { return this; }
}
