/*
 * Stand-in for AMap's location listener (the SDK can't be had here).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
