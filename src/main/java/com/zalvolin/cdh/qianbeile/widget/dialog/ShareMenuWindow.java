/*
 * A dialog with three share targets and a cancel entry. Any choice closes it. A share choice
 * builds ShareSDK parameters from the public fields and hands them to the chosen platform. The
 * window registers itself as that platform's listener, so every outcome comes back to its three
 * callbacks, which only show a toast.
 */
package com.zalvolin.cdh.qianbeile.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.qianbeile.R;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享菜单：把title/content/url分享到微信好友、朋友圈或QQ
 */
public class ShareMenuWindow extends CommonDialog implements View.OnClickListener, PlatformActionListener {

    /**
     * These are read at click time, so they must be set before the user picks a target, and
     * nothing here checks them for null.
     */
    public String title, content, url;

    public ShareMenuWindow(Activity activity) {
        super(activity, R.layout.window_share_menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initDlgView() {
        getView(R.id.tvShareWechat).setOnClickListener(this);
        getView(R.id.tvShareMoments).setOnClickListener(this);
        getView(R.id.tvShareQQ).setOnClickListener(this);
        getView(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.tvShareWechat:
                share(Wechat.NAME);
                break;
            case R.id.tvShareMoments:
                share(WechatMoments.NAME);
                break;
            case R.id.tvShareQQ:
                share(QQ.NAME);
                break;
            default:
                break;
        }
    }

    private void share(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);
        Platform platform = ShareSDK.getPlatform(context, platformName);
        // The listener is set before share, so a result that comes back quickly is still received.
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    // 以下回调可能在子线程
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // showOnThread is used instead of showShort because these callbacks may run off the main
        // thread.
        ToastUtils.showOnThread("分享成功", true);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastUtils.showOnThread("分享失败", true);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtils.showOnThread("分享已取消", true);
    }
}
