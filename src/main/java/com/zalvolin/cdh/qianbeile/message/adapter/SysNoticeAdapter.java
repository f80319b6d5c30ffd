/*
 * Shows a RecyclerView of system notices with an unread dot, title and formatted creation time,
 * backed by a list the adapter owns. addResult replaces that list and addMoreResult appends to it.
 * Tapping a notice opens NoticeDetailActivity for its msgId and marks the entry read only locally,
 * since no request is sent from here.
 */
package com.zalvolin.cdh.qianbeile.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.message.NoticeDetailActivity;
import com.zalvolin.cdh.qianbeile.message.bean.SysNoticeInfo;

import java.util.ArrayList;
import java.util.List;

public class SysNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SysNoticeInfo> mList;
    private Context mContext;
    public SysNoticeAdapter(Context mContext) {
        mList = new ArrayList<>();
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SysNociceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sys_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SysNociceViewHolder) {
            ((SysNociceViewHolder) holder).bindHolder(position);
        }
    }

    private class SysNociceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llSysNotice;
        View vUnread;
        TextView tvNoticeTitle;
        TextView tvNoticeDate;

        public SysNociceViewHolder(View root) {
            super(root);
            llSysNotice = (LinearLayout) root.findViewById(R.id.ll_sys_notice);
            vUnread = root.findViewById(R.id.vUnread);
            tvNoticeTitle = (TextView) root.findViewById(R.id.tvNoticeTitle);
            tvNoticeDate = (TextView) root.findViewById(R.id.tvNoticeDate);
        }

        /**
         * Binds the entry at this adapter position; a null entry skips all binding, including the
         * click listener.
         */
        public void bindHolder(int position) {

            final SysNoticeInfo sysNoticeInfo = mList.get(position);
            if (sysNoticeInfo != null) {
                // An isRead of exactly 1 hides the dot, and any other value shows it.
                vUnread.setVisibility(sysNoticeInfo.isRead == 1 ? View.GONE : View.VISIBLE);
                tvNoticeTitle.setText(sysNoticeInfo.msgTitle);
                tvNoticeDate.setText(DateUtil.getTime(sysNoticeInfo.createTime, 0));
                llSysNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(mContext, NoticeDetailActivity.class);
                        it.putExtra("id", sysNoticeInfo.msgId);
                        mContext.startActivity(it);
                        // The read flag is set on the shared entry after the detail screen is
                        // launched, so the redrawn list no longer shows its dot.
                        sysNoticeInfo.isRead = 1;
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    /**
     * Replaces all entries; null or empty input leaves the list empty, and the view refreshes in
     * every case.
     */
    public void addResult(List<SysNoticeInfo> list) {
        mList.clear();
        if (null != list && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page of entries; null or empty input adds nothing but still refreshes.
     */
    public void addMoreResult(List<SysNoticeInfo> list) {
        if (null != list && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // mList is allocated in the constructor, so the count is simply its size.
        return mList != null ? mList.size() : 0;
    }
}
