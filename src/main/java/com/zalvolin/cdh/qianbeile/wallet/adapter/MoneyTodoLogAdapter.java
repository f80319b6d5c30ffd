/*
 * Lists due-date rows showing date, amount and count, and makes each row open IOUCenterActivity.
 * The type given to the constructor decides whether that launch carries the row's date.
 */
package com.zalvolin.cdh.qianbeile.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUCenterActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.MoneyTodoInfo;

import java.util.List;

public class MoneyTodoLogAdapter extends BaseRecyclerAdapter<MoneyTodoInfo> {

    /**
     * Read when a row is clicked, not when it is bound; 1 opens the centre with no extras.
     */
    private int type;

    public MoneyTodoLogAdapter(Context context, List<MoneyTodoInfo> data, int type) {
        super(context, data);
        this.type = type;
        putItemLayoutId(0, R.layout.item_money_todo_log);
    }

    @Override
    public void onBind(ViewHolder holder, final MoneyTodoInfo item, int position) {
        holder.setText(R.id.tvItem1, item.backDate);
        holder.setText(R.id.tvItem2, item.borrowMoney);
        // The "" + turns the int count into a String before it reaches setText.
        holder.setText(R.id.tvItem3, "" + item.borrowCount);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    mContext.startActivity(new Intent(mContext, IOUCenterActivity.class));
                } else {
                    // Any type other than 1 passes the row's backDate under "date" and 1 under
                    // "page".
                    Intent it = new Intent(mContext, IOUCenterActivity.class);
                    it.putExtra("date", item.backDate);
                    it.putExtra("page", 1);
                    mContext.startActivity(it);
                }
            }
        });
    }
}
