/*
 * Shows each Double amount as a button label with the 元 suffix, using one row layout for every
 * item.
 */
package com.zalvolin.cdh.qianbeile.wallet.adapter;

import android.content.Context;
import android.widget.Button;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.qianbeile.R;

import java.util.List;

public class MoneyGridAdapter extends BaseRecyclerAdapter<Double> {

    public MoneyGridAdapter(Context context, List<Double> data) {
        super(context, data);
        putItemLayoutId(0, R.layout.item_recharge_money);
    }

    @Override
    public void onBind(ViewHolder holder, Double item, int position) {
        Button btn = holder.getView(R.id.btnItem);
        // Java prints a Double with its decimal part, so 100.0 shows as "100.0元", not "100元".
        btn.setText(item + "元");
    }
}
