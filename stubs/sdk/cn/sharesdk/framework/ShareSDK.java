/*
 * Stand-in for ShareSDK (third-party sign-in and share), which can't be had here. It signs nobody in by itself:
 * a platform reports to its listener the user a test's own call gave with signIn(), and cancels otherwise;
 * a share completes only after a test's own completeShare() call, and cancels otherwise.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShareSDK {
    static final Map<String, PlatformDb> signedIn = new HashMap<String, PlatformDb>();
    static final Set<String> shareDone = new HashSet<String>();

    /**
     * Does nothing here, unlike ShareSDK, which sets the SDK up for the app.
     */
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }

    /** Test hook: the next sign-in on this platform succeeds as this user. */
    public static void signIn(String platform, String userId, String userName, String userIcon) {
        signedIn.put(platform, new PlatformDb(userId, userName, userIcon));
    }

    /** Test hook: the next share on this platform completes. */
    public static void completeShare(String platform) {
        shareDone.add(platform);
    }
}
