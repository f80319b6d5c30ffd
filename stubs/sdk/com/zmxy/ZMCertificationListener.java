// Stand-in for the Zhima Credit SDK's listener (not served here). Only the members the app calls.
package com.zmxy;

public interface ZMCertificationListener {
    void onFinish(boolean isCanceled, boolean isPassed, int errorCode);
}
