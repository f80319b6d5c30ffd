/*
 * Binds BillInfo rows into a three-cell list item: a formatted creation time, the bill note, and
 * the signed amount. The sign and colour of the amount come from billBusinessType alone.
 */
package com.zalvolin.cdh.qianbeile.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.wallet.bean.BillInfo;

import java.util.List;

public class BillListAdapter extends BaseRecyclerAdapter<BillInfo> {

    public BillListAdapter(Context context, List<BillInfo> data) {
        super(context, data);
        putItemLayoutId(0, R.layout.item_money_todo_log);
    }

    @Override
    public void onBind(ViewHolder holder, BillInfo item, int position) {
        holder.setText(R.id.tvItem1, DateUtil.getTime(item.createTime, 0));
        TextView tv2 = holder.getView(R.id.tvItem2);
        tv2.setTextColor(Color.parseColor("#333333"));
        tv2.setText(item.billNote);
        TextView tv3 = holder.getView(R.id.tvItem3);
        // Type 1 counts as income, so a changeMoney of 12.5 shows as "+12.5". Every other type,
        // including 0, gets "-" and the second colour, so any new type value shows as an outflow.
        if (item.billBusinessType == 1) {
            tv3.setTextColor(Color.parseColor("#e4ba6e"));
            tv3.setText("+" + item.changeMoney);
        } else {
            tv3.setTextColor(Color.parseColor("#4b92fe"));
            tv3.setText("-" + item.changeMoney);
        }
    }
}
