/*
 * Lists friend transfers in a recycler, using one layout for all rows, and shows each transfer's
 * date, amount and direction.
 */
package com.zalvolin.cdh.qianbeile.friend.adapter;

import android.content.Context;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendTransferInfo;

import java.util.List;

public class FriendTransferAdapter extends BaseRecyclerAdapter<FriendTransferInfo> {

    public FriendTransferAdapter(Context context, List<FriendTransferInfo> data) {
        super(context, data);
        // Only view type 0 is registered, so every item uses item_friend_transfer.
        putItemLayoutId(0, R.layout.item_friend_transfer);
    }

    @Override
    public void onBind(ViewHolder holder, FriendTransferInfo item, int position) {
        holder.setText(R.id.tvTransferDate, DateUtil.getTime(item.createTime, 2));
        holder.setText(R.id.tvTransferMoney, item.transferMoney + "");
        // Only type 1 counts as outgoing. Any other value, including 0 or an unknown code, shows
        // the incoming label.
        holder.setText(R.id.tvTransferType, item.type == 1 ? "转出" : "转入");
    }
}
