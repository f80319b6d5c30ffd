/*
 * Stand-in for the Zhima Credit SDK (it can't be had here): a sign-in stand-in that certifies nobody
 * by itself. startCertification reports to the listener what a test's own setNextResult() call gave,
 * and cancels otherwise.
 */
package com.zmxy;

import android.app.Activity;

import java.util.Map;

public class ZMCertification {

    private static ZMCertification instance;
    private static Boolean nextPassed;
    private static int nextErrorCode;

    private ZMCertificationListener listener;

    public static ZMCertification getInstance() {
        if (instance == null) {
            instance = new ZMCertification();
        }
        return instance;
    }

    /**
     * Test hook: the next certification finishes, passed or not, with this error code; later ones cancel.
     */
    public static void setNextResult(boolean passed, int errorCode) {
        nextPassed = passed;
        nextErrorCode = errorCode;
    }

    public void setZMCertificationListener(ZMCertificationListener listener) {
        this.listener = listener;
    }

    public void startCertification(Activity activity, String bizNo, String merchantId, Map<String, String> extParams) {
        // Answers at once with no screen and ignores its arguments, unlike the Zhima SDK, which
        // first runs its own verification pages.
        Boolean passed = nextPassed;
        nextPassed = null;
        if (listener == null) {
            return;
        }
        if (passed == null) {
            listener.onFinish(true, false, 0);
        } else {
            listener.onFinish(false, passed, nextErrorCode);
        }
    }
}
