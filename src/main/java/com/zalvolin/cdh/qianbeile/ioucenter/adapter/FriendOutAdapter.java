/*
 * Shows IOUApplicantInfo entries in a RecyclerView, one item_friend_out row each, with avatar,
 * name, apply date, amount, day count and reward. The entries live in mList: addResult replaces
 * them and addMoreResult appends to them, and both then redraw every row. The private view holder
 * reads mList by position when a row is bound. Tapping a row opens IOUApplicantActivity with that
 * entry's borrowId as the "id" extra.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUApplicantActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUApplicantInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendOutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. The constructor creates it empty and the class never replaces it, so all reads
     * and writes go to the same instance.
     */
    private List<IOUApplicantInfo> mList;
    /**
     * Context used to inflate rows, load string resources and launch the applicant screen.
     */
    private Context mContext;


    public FriendOutAdapter(Context mContext) {
        this.mList = new ArrayList<>();
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored. Passing attachToRoot false
        // leaves RecyclerView to attach the view.
        return new FriendOutAdapter.FriendOutViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_friend_out, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates FriendOutViewHolder, so this check just guards the
        // cast.
        if (holder instanceof FriendOutAdapter.FriendOutViewHolder) {
            ((FriendOutAdapter.FriendOutViewHolder) holder).bindHolder(position);
        }
    }

    /**
     * Replaces the contents. The old entries are cleared first, so a null or empty list leaves the
     * adapter empty, and the full redraw runs either way.
     */
    public void addResult(List<IOUApplicantInfo> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page. A null or empty page leaves the entries unchanged but still triggers
     * a full redraw.
     */
    public void addMoreResult(List<IOUApplicantInfo> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Looks up its child views once per inflated row, so a bind only has to set their values.
     */
    private class FriendOutViewHolder extends RecyclerView.ViewHolder {

        ImageView ivFriendAvatar;
        TextView tvFriendName;
        TextView tvIOUDate;
        TextView tvIOUMoney;
        LinearLayout llFriendOut;
        TextView tvIOUDaytime;
        TextView tvRewardMoney;
        TextView tvIOUStatus;

        public FriendOutViewHolder(View itemView) {
            super(itemView);
            llFriendOut = (LinearLayout) itemView.findViewById(R.id.ll_friend_out);
            ivFriendAvatar = (ImageView) itemView.findViewById(R.id.ivFriendAvatar);
            tvFriendName = (TextView) itemView.findViewById(R.id.tvFriendName);
            tvIOUDate = (TextView) itemView.findViewById(R.id.tvIOUDate);
            tvIOUMoney = (TextView) itemView.findViewById(R.id.tvIOUMoney);
            tvIOUDaytime = (TextView) itemView.findViewById(R.id.tvIOUDaytime);
            tvRewardMoney = (TextView) itemView.findViewById(R.id.tvRewardMoney);
            tvRewardMoney = (TextView) itemView.findViewById(R.id.tvRewardMoney);
            tvIOUStatus = (TextView) itemView.findViewById(R.id.tvIOUStatus);

        }

        /**
         * Fills the row from the entry at position in mList. A null entry is skipped, so its views
         * keep whatever they last showed.
         */
        public void bindHolder(final int position) {
            final IOUApplicantInfo iouApplicantInfo = mList.get(position);
            if (iouApplicantInfo != null) {
                ImageLoadManager.getInstance().displayImage(iouApplicantInfo.headImg, ivFriendAvatar);
                tvFriendName.setText(iouApplicantInfo.inUserName);
                tvIOUDate.setText(mContext.getString(R.string.apply_date, DateUtil.getTime(iouApplicantInfo.createTime, 2)));
                // The amount is turned into a string for the label_money format. The formatted
                // text is then parsed as HTML, so any markup in the resource is rendered.
                tvIOUMoney.setText(Html.fromHtml(mContext.getString(R.string.label_money, iouApplicantInfo.borrowMoney + "")));
                tvIOUDaytime.setText(Html.fromHtml(mContext.getString(R.string.label_daytime, iouApplicantInfo.dayCount)));
                // The reward is shown as plain text with 元 appended rather than through a string
                // resource.
                tvRewardMoney.setText(iouApplicantInfo.rewardMoney + "元");
                // A new listener replaces the old one on every bind and captures this entry, so a
                // recycled row opens the entry it now shows.
                llFriendOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(mContext, IOUApplicantActivity.class);
                        it.putExtra("id", iouApplicantInfo.borrowId);
                        mContext.startActivity(it);
                    }
                });

            }
        }
    }
}
