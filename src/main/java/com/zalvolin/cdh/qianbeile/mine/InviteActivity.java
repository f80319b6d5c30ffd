/*
 * Shows the user's invite code, a QR code for the invite page and a share menu. init sends two
 * independent ShareUrlRequest calls. The type 1 response gives the address that becomes the QR
 * bitmap; any other type, here 2, gives the address placed in a new ShareMenuWindow. The share
 * button only opens that window, so it does nothing until the type 2 response has arrived.
 */
package com.zalvolin.cdh.qianbeile.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;
import com.zalvolin.cdh.qianbeile.mine.bean.ShareUrlInfo;
import com.zalvolin.cdh.qianbeile.mine.request.ShareUrlRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.widget.dialog.ShareMenuWindow;

public class InviteActivity extends BaseTopActivity implements View.OnClickListener{
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.btnShare)
    Button btnShare;

    /**
     * Stays null until the type 2 share URL arrives; onClick checks for null, so a tap before then
     * is ignored.
     */
    private ShareMenuWindow window;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        initTopBar("邀请好友");
        // The invite code is read from UserInfoManager.userInfo.recommendCode and formatted into
        // the my_invite_code string resource.
        tvInviteCode.setText(getString(R.string.my_invite_code, UserInfoManager.userInfo.recommendCode));
        // Both requests run at the same time and may finish in either order; each callback touches
        // only its own view, so the order does not matter.
        loadData(1);
        loadData(2);
        btnShare.setOnClickListener(this);
    }

    public void loadData(int type){
        ShareUrlRequest req = new ShareUrlRequest();
        req.type = type;
        HttpResultCallback<ShareUrlInfo> callback = new HttpResultCallback<ShareUrlInfo>() {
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
            public void onNext(ShareUrlInfo data) {
                // type is the method parameter captured by this callback, so each response is
                // routed by the type its own request carried.
                if (type == 1){
                    ivQrCode.setImageBitmap(BitmapTool.createQRCodeBitmap(data.pageAddress));
                }else {
                    // A new window is built on each type 2 response and replaces any earlier one.
                    window = new ShareMenuWindow(InviteActivity.this);
                    window.title = getString(R.string.app_name);
                    window.content = "钱贝勒是一款专业的朋友、熟人之间借款的网络电子借条管理平台";
                    window.url = data.pageAddress;
                }
            }
        };
        MySubcriber subscriber = new MySubcriber<ShareUrlInfo>(callback,req);
        ApiInterface.getShareUrl(req, subscriber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnShare:
                if (window != null){
                    window.showAtBottom();
                }
                break;
        }
    }
}
