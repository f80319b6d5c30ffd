/*
 * Stand-in for the Zhima Credit SDK's listener (see ZMCertification).
 */
package com.zmxy;

public interface ZMCertificationListener {
    void onFinish(boolean isCanceled, boolean isPassed, int errorCode);
}
