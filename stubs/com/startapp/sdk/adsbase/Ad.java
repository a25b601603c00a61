// Stand-in for the StartApp ads SDK (ads are not rebuilt here): no ad ever loads.
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
