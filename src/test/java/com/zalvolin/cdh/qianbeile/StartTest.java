/*
 * Checks that a launch with no stored login lands on LoginActivity showing its field hints and
 * buttons.
 */
package com.zalvolin.cdh.qianbeile;

import android.app.Activity;

import com.zalvolin.cdh.qianbeile.user.LoginActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void newUserStartsOnTheLoginScreen() {
        Activity activity = launch();
        settle();
        assertTrue(activity instanceof LoginActivity);
        List<String> texts = visibleTexts(activity);
        // The two 请输入 texts are hints of empty EditTexts that visibleTexts gathers; the message
        // prints every collected text on failure.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("请输入手机号", "请输入密码", "登录", "注册账号", "忘记密码")));
    }
}
