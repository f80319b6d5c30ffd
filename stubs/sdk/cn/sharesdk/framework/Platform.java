/*
 * Stand-in for ShareSDK's Platform: see ShareSDK. Callbacks come on a worker thread, as the real SDK's do.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                db = ShareSDK.signedIn.get(name);
                if (listener == null) {
                    return;
                }
                if (db != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>());
                } else {
                    listener.onCancel(Platform.this, ACTION_USER_INFOR);
                }
            }
        }).start();
    }

    public boolean isValid() {
        return db != null;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount() {
        db = null;
    }
}
