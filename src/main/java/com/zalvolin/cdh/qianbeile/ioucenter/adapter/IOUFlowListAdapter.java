/*
 * Binds IOUFlowInfo records into item_friend_transfer rows through the base adapter, showing the
 * creation time, a text label for the flow type code, and the remark.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.adapter;

import android.content.Context;
import android.util.SparseArray;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUFlowInfo;

import java.util.List;

public class IOUFlowListAdapter extends BaseRecyclerAdapter<IOUFlowInfo> {

    /**
     * Maps flow type codes 1 to 3 to display labels. get returns null for any other code.
     */
    private SparseArray<String> flowType;
    public IOUFlowListAdapter(Context context, List<IOUFlowInfo> data) {
        super(context, data);
        // Registers the row layout under key 0 with the base adapter.
        putItemLayoutId(0, R.layout.item_friend_transfer);
        flowType = new SparseArray<>();
        flowType.put(1, "借入");
        flowType.put(2, "申请延期");
        flowType.put(3, "还款");
    }

    @Override
    public void onBind(ViewHolder holder, IOUFlowInfo item, int position) {
        holder.setText(R.id.tvTransferDate, DateUtil.getTime(item.createTime, 0));
        holder.setText(R.id.tvTransferMoney, flowType.get(item.flowType));
        holder.setText(R.id.tvTransferType, item.remark);
    }
}
