/*
 * Turns a camera or gallery image into a JPEG in the app cache, then sends it as multipart form
 * data together with the user token and the upload type. The camera result is a small bitmap taken
 * from the intent extras. A gallery image is decoded at reduced size first, so that large photos
 * are not loaded in full.
 */
package com.zalvolin.cdh.qianbeile.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.common.bean.NetFileInfo;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 拍照或从相册选择图片并上传，上传成功后通过PhotoUploadCallback返回图片地址。
 * 宿主Activity需要把onActivityResult转发给本窗口
 */
public class PickPhotoWindow extends CommonDialog implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 0x501;
    private static final int REQUEST_ALBUM = 0x502;
    private static final int MAX_SIZE = 1280; // 相册图片的最大边长(px)

    private Activity activity;
    /**
     * Stays 0 if setType is never called. It is used both in the cache file name and as the type
     * form field.
     */
    private int type;
    private PhotoUploadCallback callback;

    public PickPhotoWindow(Activity activity) {
        super(activity, R.layout.window_pick_photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
    }

    /**
     * 上传类型：10身份证正面 11身份证反面 12手持身份证 13头像
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setPhotoUploadCallback(PhotoUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initDlgView() {
        getView(R.id.tvTakePhoto).setOnClickListener(this);
        getView(R.id.tvPickAlbum).setOnClickListener(this);
        getView(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the launch, so it is already closed when the camera or
        // gallery returns.
        dismiss();
        switch (v.getId()) {
            case R.id.tvTakePhoto:
                // without EXTRA_OUTPUT the camera returns a small bitmap in the "data" extra
                startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.tvPickAlbum:
                startForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                break;
            default:
                break;
        }
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            // The catch covers the case where no installed app can handle the intent, which would
            // otherwise throw.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            ToastUtils.showShort("无法打开相机或相册");
        }
    }

    /**
     * 处理拍照/相册的返回，其他requestCode忽略
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a missing intent ends quietly, with no toast.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        // requestCode picks the source, and any other code returns below, so the activity may
        // forward all of its results here.
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            bitmap = decodeAlbumImage(data.getData());
        } else {
            return;
        }
        if (bitmap == null) {
            ToastUtils.showShort("读取图片失败");
            return;
        }
        try {
            // One file per type, so a later upload of the same type overwrites the earlier one:
            // for example, type 13 always writes upload_13.jpg.
            File file = new File(activity.getCacheDir(), "upload_" + type + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // Both sources are re-encoded as JPEG at quality 85, which matches the image/jpeg type
            // used in upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.close();
            upload(file);
        } catch (Exception e) {
            ToastUtils.showShort("保存图片失败");
        }
    }

    /**
     * 按MAX_SIZE缩小读取相册图片
     */
    private Bitmap decodeAlbumImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits. A 4000x3000 image gives 4000,
            // then 2000, then 1000, so it stops at inSampleSize 4 and decodes to about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            // Any read failure becomes null, which the caller reports as a failed read.
            return null;
        }
    }

    private void upload(File file) {
        MediaType text = MediaType.parse("text/plain");
        // The image goes under the form name file with its cache file name, while the token and
        // the type go as text/plain parts.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        RequestBody token = RequestBody.create(text, UserInfoManager.getToken());
        RequestBody typePart = RequestBody.create(text, String.valueOf(type));

        HttpResultCallback<NetFileInfo> cb = new HttpResultCallback<NetFileInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(NetFileInfo info) {
                // Only a successful upload reaches the callback, and errors just show their
                // message.
                if (callback != null) {
                    callback.uploadSucceed(info.url);
                }
            }
        };
        // No request object is passed, because all the data travels in the multipart parts.
        MySubcriber<BaseRequest> s = new MySubcriber<BaseRequest>(activity, cb, null, true, "上传中");
        ApiInterface.uploadFile(filePart, token, typePart, s);
    }

    public interface PhotoUploadCallback {
        void uploadSucceed(String fileUrl);
    }
}
