/*
 * Stand-in for AMap's location result (the SDK can't be had here): an address, or an error code
 * when the device stand-in has no location to give.
 */
package com.amap.api.location;

public class AMapLocation {
    /** No location source: the device gave no position. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private final String address;
    private final int errorCode;

    public AMapLocation(String address, int errorCode) {
        this.address = address;
        this.errorCode = errorCode;
    }

    /** The address, "" when there is none. */
    public String getAddress() {
        return address == null ? "" : address;
    }

    /** 0 when a location was found. */
    public int getErrorCode() {
        return errorCode;
    }
}
