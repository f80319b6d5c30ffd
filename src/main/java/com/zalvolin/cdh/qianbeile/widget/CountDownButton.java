/*
 * A button that asks for an SMS code and then stays disabled while it shows the seconds left. Its
 * only countdown state is endTime, an absolute deadline, so time spent stopped is accounted for
 * when onStart resumes. A Runnable reposted every second through the view's own queue drives the
 * display.
 */
package com.zalvolin.cdh.qianbeile.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.common.request.VCodeRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

/**
 * 获取验证码按钮：发送验证码后倒计时60秒，倒计时中不可点击。
 * 宿主在onStart/onStop中调用同名方法：onStop停止计时并恢复按钮，onStart时倒计时未结束则继续
 */
public class CountDownButton extends AppCompatButton {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CharSequence defaultText;
    private long endTime; // 倒计时结束的时间，0表示没有倒计时

    /**
     * Each run works out the time left from the clock instead of counting down a number, so a late
     * tick never drifts.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - System.currentTimeMillis();
            if (left <= 0) {
                endTime = 0;
                reset();
                return;
            }
            setEnabled(false);
            // Rounds up to whole seconds: 59001 ms left shows 60 and 1 ms shows 1, so 0 never
            // appears before the reset.
            setText((left + 999) / 1000 + "秒后重发");
            postDelayed(this, 1000);
        }
    };

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the layout's text if one was given, so reset restores it.
        defaultText = TextUtils.isEmpty(getText()) ? "获取验证码" : getText();
        setText(defaultText);
    }

    /**
     * 发送验证码并开始倒计时，失败时停止倒计时
     *
     * @param type     1注册 2修改密码 3绑定手机
     * @param callback 可为null，另外接收请求的结果
     */
    public void getVCode(String phone, int type, final HttpResultCallback<Object> callback) {
        VCodeRequest req = new VCodeRequest();
        req.phone = phone;
        req.type = type;

        HttpResultCallback<Object> cb = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("验证码已发送");
                if (callback != null) {
                    callback.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                endTime = 0;
                onStop();
                ToastUtils.showShort(e.getMessage());
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onNext(Object o) {
                if (callback != null) {
                    callback.onNext(o);
                }
            }
        };
        // The countdown starts before the request is sent, and onError undoes it by zeroing
        // endTime and calling onStop.
        startCountDown();
        MySubcriber<VCodeRequest> s = new MySubcriber<VCodeRequest>(getContext(), cb, req, true, "发送中");
        ApiInterface.getVCode(req, s);
    }

    /**
     * 只开始倒计时，不发送请求
     */
    public void startCountDown() {
        endTime = System.currentTimeMillis() + COUNT_DOWN_MILLIS;
        // Removing pending ticks first keeps a single chain of reposts alive if this is called
        // again during a countdown.
        removeCallbacks(tick);
        tick.run();
    }

    public void onStart() {
        // If the deadline passed while stopped, the tick clears endTime and resets at once.
        if (endTime > 0) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    public void onStop() {
        removeCallbacks(tick);
        reset();
    }

    private void reset() {
        setEnabled(true);
        setText(defaultText);
    }
}
