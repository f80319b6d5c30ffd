/*
 * Shows one system notice: the notice id comes from the launching intent's id extra, and
 * loadDetail requests that notice and fills title, content, publisher and date into the bound text
 * views. A failed request only shows a toast and leaves the views as laid out.
 */
package com.zalvolin.cdh.qianbeile.message;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.message.bean.SysNoticeInfo;
import com.zalvolin.cdh.qianbeile.message.request.NoticeDetailRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

public class NoticeDetailActivity extends BaseTopActivity {

    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNoticeContent)
    TextView tvNoticeContent;
    @BindView(R.id.tvNoticePublish)
    TextView tvNoticePublish;
    @BindView(R.id.tvNoticeDate)
    TextView tvNoticeDate;

    private String id;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);

        // init must run before loadDetail, since it reads the id that the request sends.
        init();
        loadDetail();
    }

    private void init() {
        // A missing extra leaves id null, and the request is still sent with a null msgId.
        id = getIntent().getStringExtra("id");
        initTopBar("详情");
    }

    public void loadDetail() {
        NoticeDetailRequest req = new NoticeDetailRequest();
        req.msgId = id;
        HttpResultCallback<SysNoticeInfo> callback = new HttpResultCallback<SysNoticeInfo>() {
            @Override public void onStart() {
            }

            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override public void onNext(SysNoticeInfo info) {
                tvNoticeTitle.setText(info.msgTitle);
                tvNoticeContent.setText( info.msgContent);
                tvNoticePublish.setText(info.publisher);
                // createTime goes through DateUtil.getTime with a format argument of 0 before
                // display.
                tvNoticeDate.setText(DateUtil.getTime(info.createTime, 0));
            }
        };
        // Built with this activity and a loading message, unlike the notice count calls, which
        // pass no context.
        MySubcriber subcriber = new MySubcriber<SysNoticeInfo>(this, callback, req, true, "加载中");
        ApiInterface.getNoticeDetail(req, subcriber);
    }
}
