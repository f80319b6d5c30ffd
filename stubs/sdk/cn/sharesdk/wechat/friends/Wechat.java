/*
 * Stand-in for ShareSDK's WeChat platform: only its name (see cn.sharesdk.framework.ShareSDK).
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
