/*
 * Binds one friend per row of the sortable member list: the name, a phone number masked by
 * StringUtils.hideMobile, and the avatar.
 */
package com.zalvolin.cdh.qianbeile.friend.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.util.StringUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendInfo;
import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortGroupMemberAdapter;

import java.util.List;

public class FriendListAdapter extends SortGroupMemberAdapter<FriendInfo> {

    public FriendListAdapter(Context mContext, List<FriendInfo> list) {
        super(mContext, list, R.layout.item_group_member);
    }

    @Override
    public void cover(SortGroupMemberAdapter.ViewHolder holder, FriendInfo item, int position) {
        ((TextView) holder.getView(R.id.name)).setText(item.realName);
        ((TextView) holder.getView(R.id.mobile)).setText(StringUtils.hideMobile(item.phone));
        // Passes options built from default_avatar to the image loader. Unlike ContactListAdapter,
        // this adapter does not check for an empty headImg.
        ImageLoadManager.getInstance().displayImage(item.headImg, (ImageView) holder.getView(R.id.avatar),
                ImageLoadManager.getInstance().getOptions(R.mipmap.default_avatar));
    }
}
