/*
 * Asks the server for the latest version code and offers an update dialog when it is higher than
 * the installed one. isManual decides how loud the check is: automatic checks stay silent on
 * errors and when up to date, while manual checks show a progress label and toast either outcome.
 * The update button hands the download URL to whatever app handles ACTION_VIEW, so no download
 * happens in this class.
 */
package com.zalvolin.cdh.qianbeile.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ApkUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.common.bean.VersionInfo;
import com.zalvolin.cdh.qianbeile.common.request.VersionRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

/**
 * Description: 版本检查
 */
public class VersionManager {

    /**
     * @param isManual 手动检查时显示进度，并提示已是最新版本
     */
    public static void checkVersion(final Activity activity, final boolean isManual) {
        // The installed version code is sent in the request and reused below to compare with the
        // server's answer.
        final int current = ApkUtil.getVersionCode(activity);
        VersionRequest req = new VersionRequest();
        req.innerVersion = current;
        HttpResultCallback<VersionInfo> callback = new HttpResultCallback<VersionInfo>() {
            @Override public void onStart() {
            }

            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
                if (isManual) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override public void onNext(final VersionInfo info) {
                // A strict greater-than decides: installed 12 and server 12 counts as current, and
                // only 13 or higher opens the dialog; a null body also counts as current.
                if (info == null || info.innerVersion <= current) {
                    if (isManual) {
                        ToastUtils.showShort("已是最新版本");
                    }
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("发现新版本 " + info.versionName)
                        .setMessage(info.content)
                        .setNegativeButton("以后再说", null)
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The URL is opened by another app through ACTION_VIEW; this class
                                // does no downloading itself.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
                            }
                        })
                        .show();
            }
        };
        MySubcriber s = new MySubcriber<VersionInfo>(activity, callback, req, isManual, "检查中");
        ApiInterface.checkVersion(req, s);
    }
}
