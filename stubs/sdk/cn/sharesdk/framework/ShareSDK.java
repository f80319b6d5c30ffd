/*
 * Stand-in for ShareSDK (third-party sign-in), which can't be had here. It signs nobody in by itself:
 * a platform reports to its listener the user a test's own call gave with signIn(), and cancels otherwise.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    static final Map<String, PlatformDb> signedIn = new HashMap<String, PlatformDb>();

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }

    /** Test hook: the next sign-in on this platform succeeds as this user. */
    public static void signIn(String platform, String userId, String userName, String userIcon) {
        signedIn.put(platform, new PlatformDb(userId, userName, userIcon));
    }
}
