/*
 * Stand-in for AMap's location options (the SDK can't be had here): takes the called settings;
 * the device stand-in reports one location whatever they are.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    /**
     * Keeps none of these settings, unlike AMap, whose option stores each one it is given.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }
}
