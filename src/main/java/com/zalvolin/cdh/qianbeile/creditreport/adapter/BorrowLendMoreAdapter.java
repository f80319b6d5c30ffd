/*
 * Renders IOULogInfo records as rows of item_borrow_lend_more. The type passed to the constructor
 * decides whether the real name is masked through StringUtils.hideFullName or shown as is. Amounts
 * get a 元 suffix, both timestamps are formatted by DateUtil.getTime in style 2, and borrowStatus
 * codes 1 to 5 map to fixed status labels.
 */
package com.zalvolin.cdh.qianbeile.creditreport.adapter;

import android.content.Context;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.StringUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;

import java.util.List;

public class BorrowLendMoreAdapter extends BaseRecyclerAdapter<IOULogInfo> {

    /**
     * Fixed at construction. Any value other than 0 shows the name unmasked.
     */
    private int mType=0;

    public BorrowLendMoreAdapter(Context context, List<IOULogInfo> data ,int type) {
        super(context, data);
        mType=type;
        putItemLayoutId(0, R.layout.item_borrow_lend_more);
    }

    @Override
    public void onBind(ViewHolder viewHolder, IOULogInfo bean, int position) {

        // type 0 masks the real name
        String realname;
        if(mType==0){
            realname= StringUtils.hideFullName(bean.realName);
        }else{
            realname=bean.realName;
        }

        viewHolder.setText(R.id.realName, realname);
        // A double is concatenated directly, so 500 prints as 500.0元.
        viewHolder.setText(R.id.borrowMoney,bean.borrowMoney+"元");
        viewHolder.setText(R.id.createTime,DateUtil.getTime(bean.createTime,2));
        viewHolder.setText(R.id.backTime,DateUtil.getTime(bean.backTime,2));
        // Statuses outside 1 to 5 set no text on borrowStatus in this call.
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
