/*
 * Renders IOULogInfo records as rows of item_over_due_more for the overdue list. It uses the same
 * fields and status labels as BorrowLendMoreAdapter, but the real name is never masked and the
 * amount carries no unit.
 */
package com.zalvolin.cdh.qianbeile.creditreport.adapter;

import android.content.Context;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;

import java.util.List;

public class OverDueMoreAdapter extends BaseRecyclerAdapter<IOULogInfo> {

    public OverDueMoreAdapter(Context context, List<IOULogInfo> data) {
        super(context, data);
        putItemLayoutId(0, R.layout.item_over_due_more);
    }

    @Override
    public void onBind(ViewHolder viewHolder, IOULogInfo bean, int position) {

        viewHolder.setText(R.id.realName, bean.realName);
        // String.valueOf on the double gives text such as 1200.0 for 1200.
        viewHolder.setText(R.id.borrowMoney,String.valueOf(bean.borrowMoney));
        viewHolder.setText(R.id.createTime,DateUtil.getTime(bean.createTime,2));
        viewHolder.setText(R.id.backTime,DateUtil.getTime(bean.backTime,2));
        // Codes 1 to 5 get fixed labels. Any other code sets no text here.
        switch (bean.borrowStatus) {
            case 1:
                viewHolder.setText(R.id.borrowStatus,"待确认");
                break;
            case 2:
                viewHolder.setText(R.id.borrowStatus,"待线上还款");
                break;
            case 3:
                viewHolder.setText(R.id.borrowStatus,"待线下还款");
                break;
            case 4:
                viewHolder.setText(R.id.borrowStatus,"已还清");
                break;
            case 5:
                viewHolder.setText(R.id.borrowStatus,"已失效");
                break;
        }
    }
}
