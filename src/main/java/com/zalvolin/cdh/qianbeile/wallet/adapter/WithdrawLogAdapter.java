/*
 * Binds withdrawal records to rows showing creation time, a status label and the applied amount.
 */
package com.zalvolin.cdh.qianbeile.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.wallet.bean.WithdrawLogInfo;

import java.util.List;

public class WithdrawLogAdapter extends BaseRecyclerAdapter<WithdrawLogInfo> {

    /**
     * Maps status codes to labels. Only 1 and 2 are filled, so get returns null for any other
     * code.
     */
    private SparseArray<String> status;

    public WithdrawLogAdapter(Context context, List<WithdrawLogInfo> data) {
        super(context, data);
        putItemLayoutId(0, R.layout.item_money_todo_log);
        status = new SparseArray<>();
        status.put(1, "审核中");
        status.put(2, "已到账");
    }

    @Override
    public void onBind(ViewHolder holder, WithdrawLogInfo item, int position) {
        holder.setText(R.id.tvItem1, DateUtil.getTime(item.createTime, 0));

        TextView tv2 = holder.getView(R.id.tvItem2);
        tv2.setTextColor(Color.parseColor("#333333"));
        tv2.setText(status.get(item.status));

        TextView tv3 = holder.getView(R.id.tvItem3);
        // Status 2 gets the first colour and every other status the second. The amount text is the
        // same in both branches, so 50.0 shows as "50.0" with no sign.
        if (item.status == 2) {
            tv3.setTextColor(Color.parseColor("#e4ba6e"));
            tv3.setText("" + item.applyMoney);
        } else {
            tv3.setTextColor(Color.parseColor("#4b92fe"));
            tv3.setText("" + item.applyMoney);
        }
    }
}
