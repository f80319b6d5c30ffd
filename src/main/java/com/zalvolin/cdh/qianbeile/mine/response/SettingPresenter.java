/*
 * Backs SettingActivity with logout, nickname editing and avatar changes. Logout clears the stored
 * user and finishes with RESULT_OK, which MineFragment reads as the signal to open login. Nickname
 * and avatar changes each send a request through MySubcriber, then toast and push the new value
 * into the activity if it is still attached. Avatar picking is handed to PickPhotoWindow, which
 * needs the activity to forward onActivityResult here and reports a finished upload through
 * uploadSucceed.
 */
package com.zalvolin.cdh.qianbeile.mine.response;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.mine.SettingActivity;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.user.request.ModifyAvatarRequest;
import com.zalvolin.cdh.qianbeile.user.request.ModifyNickRequest;
import com.zalvolin.cdh.qianbeile.widget.dialog.PickPhotoWindow;

public class SettingPresenter extends BasePresenter<SettingActivity> implements PickPhotoWindow.PhotoUploadCallback {
    
    /**
     * Created on the first modifyAvatar call and reused after that.
     */
    public PickPhotoWindow photoWindow;
    /**
     * Built once; the nickname argument seeds the field only on that first build, and later calls
     * show the same dialog with whatever text it currently holds.
     */
    public AlertDialog nickAlert;

    public void logout(){
        new AlertDialog.Builder(getContext())
                .setTitle("是否确定退出")
                .setNegativeButton("否", null)
                .setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored user is cleared before the result is set and the activity
                        // finishes, so the login screen opened next starts with no user.
                        UserInfoManager.clearUserInfo();
                        // RESULT_OK is exactly what MineFragment.onActivityResult checks to send
                        // the user to login.
                        getContext().setResult(Activity.RESULT_OK);
                        getContext().finish();
                    }
                }).show();
    }

    public void showModifyNickDlg(String nickname){
        if(nickAlert == null){
            final EditText edit = new EditText(getContext());
            edit.setText(nickname);
            nickAlert = new AlertDialog.Builder(getContext())
                    .setTitle("修改昵称")
                    .setView(edit)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is sent only when ViewUtil.checkEditEmpty returns false
                            // for the field, with the prompt text passed alongside.
                            if(!ViewUtil.checkEditEmpty(edit, "请填写昵称")){
                                requestModifyNick(edit.getText().toString());
                            }
                        }
                    }).create();
        }
        nickAlert.show();
    }

    public void requestModifyNick(final String nickname){
        ModifyNickRequest req = new ModifyNickRequest();
        req.nickName = nickname;

        // Success is handled in onCompleted and onNext ignores the body, so the name shown is the
        // one typed, not a value returned by the server.
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("昵称修改成功");
                // Skips the view update if the activity detached while the request ran; the toast
                // still shows.
                if(isAttached())
                    getContext().updateNickName(nickname);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };

        // Uses the same subscriber setup as uploadSucceed: the activity, the callback, the
        // request, true and a progress text.
        MySubcriber s = new MySubcriber(getContext(), callback, req, true, "修改中");
        ApiInterface.modifyNick(req, s);
    }

    public void modifyAvatar(){
        if(photoWindow == null){
            photoWindow = new PickPhotoWindow(getContext());
            photoWindow.setType(13);
            // Registering this presenter makes a finished upload arrive in uploadSucceed.
            photoWindow.setPhotoUploadCallback(this);
        }
        photoWindow.showAtBottom();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is forwarded until modifyAvatar has created the window; after that every result
        // is passed on unfiltered.
        if (photoWindow != null)
            photoWindow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void uploadSucceed(final String fileUrl) {
        ModifyAvatarRequest req = new ModifyAvatarRequest();
        // The uploaded file's URL becomes headImg, and the same URL is pushed to the activity on
        // completion.
        req.headImg = fileUrl;

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("头像修改成功");
                if(isAttached())
                    getContext().updateAvatar(fileUrl);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };

        MySubcriber s = new MySubcriber(getContext(), callback, req, true, "修改中");
        ApiInterface.modifyAvatar(req, s);
    }
}
