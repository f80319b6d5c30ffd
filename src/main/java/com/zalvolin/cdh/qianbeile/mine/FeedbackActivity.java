/*
 * Collects free-text feedback and sends it to the server. The top bar's right button 提交 first
 * checks that the text box is not empty and then calls submit. submit wraps the text in a
 * FeedbackRequest and posts it through ApiInterface.feedback. On completion it shows a thank-you
 * toast and closes the screen; on failure it toasts the error message and stays open, so the user
 * can edit and send again.
 */
package com.zalvolin.cdh.qianbeile.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.mine.request.FeedbackRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

public class FeedbackActivity extends BaseTopActivity {
    @BindView(R.id.edFeedbackContent)
    EditText edContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // ButterKnife.bind fills edContent; it must run before init, whose listener reads that
        // field on every tap.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        initTopBar("意见反馈");
        setRightTextButton("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkEditEmpty is passed the prompt for an empty box, and submit runs only when
                // it returns false. The text is sent exactly as typed, without trimming.
                if (!ViewUtil.checkEditEmpty(edContent,"请填写反馈内容")){
                    submit(edContent.getText().toString());
                }
            }
        });
    }

    public void submit(String content) {
        FeedbackRequest req = new FeedbackRequest();
        req.content = content;
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("反馈成功，感谢您的建议");
                FeedbackActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber subscriber = new MySubcriber<FeedbackRequest>(this,callback,req,true,"提交中");
        ApiInterface.feedback(req,subscriber);
    }
}
