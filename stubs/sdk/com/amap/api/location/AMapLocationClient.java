/*
 * Stand-in for AMap's location client (the SDK can't be had here), a device stand-in: startLocation
 * reports once, on the main thread, the address a test set with setDeviceAddress or else the one
 * the system property "amap.location.address" gives; with neither it reports an empty location
 * with error code AMapLocation.ERROR_CODE_FAILURE_LOCATION.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static String deviceAddress;

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** The address the device stand-in reports; null clears it. */
    public static void setDeviceAddress(String address) {
        deviceAddress = address;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored here, unlike AMap, where it sets the mode and interval; every start
     * reports once.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(currentLocation());
                }
            }
        });
    }

    private static AMapLocation currentLocation() {
        String address = deviceAddress != null ? deviceAddress : System.getProperty("amap.location.address");
        if (address == null || address.isEmpty()) {
            return new AMapLocation("", AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        }
        return new AMapLocation(address, 0);
    }
}
