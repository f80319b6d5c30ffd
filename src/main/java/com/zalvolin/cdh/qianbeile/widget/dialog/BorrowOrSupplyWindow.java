/*
 * Warning dialog shown before either borrowing or adding a supplementary IOU. Both buttons store
 * the checkbox state under FLAG_KEY, open their screen and dismiss the dialog, so the choice is
 * saved whichever path is taken.
 */
package com.zalvolin.cdh.qianbeile.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowMoneyActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUSupplyActivity;

/**
 * 借款和补借条的提醒框
 */

public class BorrowOrSupplyWindow extends CommonDialog {
    /**
     * Preference key under which the checkbox state is written by both buttons.
     */
    public static final String FLAG_KEY = "isIgnoreBorrowOrSupplyWindow";


    public BorrowOrSupplyWindow(Context context) {
        super(context, R.layout.window_borrow_supply);
    }

    @Override
    public void initDlgView() {
        TextView contentTv = getView(R.id.content);
        // The font tag colours only the "make sure the money has been received" phrase, inside a
        // warning that recommends the borrow-request feature instead.
        contentTv.setText(Html.fromHtml("补借条不能通过平台走账，存在较大的欺诈风险，<font color='#e4ba6e'>请确保已经收到钱</font>再来补借条" +
                "，如果不是非常亲密的关系，建议您使用求借款功能"));



        final LinearLayout llCheckBox = getView(R.id.ll_checkbox);
        final CheckBox checkBox = getView(R.id.checkbox);
        llCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets a tap anywhere on the row toggle the checkbox, not only on the box itself.
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        Button borrowBtn = getView(R.id.borrowBtn);
        Button supplyBtn = getView(R.id.supplyBtn);


        borrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the current state, so an unticked box stores false and overwrites any
                // earlier true.
                PreferenceUtils.setPrefBoolean(context, FLAG_KEY, checkBox.isChecked());
                context.startActivity(new Intent(context, BorrowMoneyActivity.class));
                dismiss();
            }
        });
        supplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceUtils.setPrefBoolean(context, FLAG_KEY, checkBox.isChecked());
                context.startActivity(new Intent(context, IOUSupplyActivity.class));
                dismiss();
            }
        });
    }
}
