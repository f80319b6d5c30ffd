/*
 * Shows IOULogInfo records in a RecyclerView using item_iou rows. It keeps its own list in mList,
 * which addResult replaces and addMoreResult extends, each followed by a full redraw. The type
 * passed to the constructor stays fixed for the adapter's life and, together with each record's
 * borrowStatus, decides a row's icon, title and status line. Row binding and the tap lookup follow
 * the same rules as IOULogAdapter, but here the holder finds its own views rather than going
 * through the base adapter. A tap calls getIOUStatus, which fetches the current detail and opens
 * the screen that matches the fetched status.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.DateUtil;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUApplicantActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUDetailActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUDetailInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowDetailRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.ArrayList;
import java.util.List;

public class IouCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, created empty and never replaced. The holder reads it by position at bind
     * time.
     */
    private List<IOULogInfo> mList;
    private Context mContext;
    /**
     * Types 1, 4 and 6 select the jk_chu icon and the 借出 title, and type 4 also changes the status
     * text. Types 1 and 2 count days until backTime, and the remaining values count days past it.
     */
    private int type;


    public IouCenterAdapter(Context mContext, int type) {
        this.mList = new ArrayList<>();
        this.type = type;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row layout is used for every view type. Passing attachToRoot false leaves
        // attaching to RecyclerView.
        return new IouCenterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_iou, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only IouCenterViewHolder is ever created here, so this check only guards the cast.
        if (holder instanceof IouCenterViewHolder) {
            ((IouCenterViewHolder) holder).bindHolder(position);
        }
    }

    /**
     * Asks the server for the detail of borrowId and opens a screen only after the reply arrives.
     * A borrowStatus of 1 or 5 in the reply leads to IOUApplicantActivity and any other value to
     * IOUDetailActivity, both with the id as the "id" extra.
     */
    public void getIOUStatus(final String id) {
        BorrowDetailRequest req = new BorrowDetailRequest();
        req.borrowId = id;
        HttpResultCallback<IOUDetailInfo> cb = new HttpResultCallback<IOUDetailInfo>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed lookup opens nothing and only shows the exception's message as a short
                // toast.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(IOUDetailInfo iouDetailInfo) {
                Intent it;
                if (iouDetailInfo.borrowStatus == 1 ||
                        iouDetailInfo.borrowStatus == 5) {
                    it = new Intent(mContext, IOUApplicantActivity.class);
                } else {
                    it = new Intent(mContext, IOUDetailActivity.class);
                }
                it.putExtra("id", id);
                mContext.startActivity(it);
            }
        };
        // The subscriber carries the context, callback and request, and ApiInterface.getIOUStatus
        // starts the call.
        MySubcriber s = new MySubcriber<>(mContext, cb, req, true, "加载中");
        ApiInterface.getIOUStatus(req, s);
    }

    /**
     * Replaces the contents. Clearing comes first, so a null or empty list empties the adapter,
     * and the redraw runs either way.
     */
    public void addResult(List<IOULogInfo> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page. A null or empty page changes nothing but still redraws all rows.
     */
    public void addMoreResult(List<IOULogInfo> list) {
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
     * Caches the row's child views once per inflated row. bindHolder reads the outer adapter's
     * mList, mContext and type.
     */
    private class IouCenterViewHolder extends RecyclerView.ViewHolder {

        ImageView ivTypeIcon;
        TextView tvIOUTitle;
        TextView tvBorrowMoney;
        TextView tvStartDate;
        TextView tvEndDate;
        TextView tvUpdateDate;
        TextView tvRewardMoney;
        TextView tvIOUStatus;
        LinearLayout llIouCenter;

        public IouCenterViewHolder(View itemView) {
            super(itemView);
            // The click target is this inner layout, not the whole item view.
            llIouCenter = (LinearLayout) itemView.findViewById(R.id.ll_iou_center);
            ivTypeIcon = (ImageView) itemView.findViewById(R.id.ivTypeIcon);
            tvIOUTitle = (TextView) itemView.findViewById(R.id.tvIOUTitle);
            tvBorrowMoney = (TextView) itemView.findViewById(R.id.tvBorrowMoney);
            tvStartDate = (TextView) itemView.findViewById(R.id.tvStartDate);
            tvEndDate = (TextView) itemView.findViewById(R.id.tvEndDate);
            tvUpdateDate = (TextView) itemView.findViewById(R.id.tvUpdateDate);
            tvRewardMoney = (TextView) itemView.findViewById(R.id.tvRewardMoney);
            tvIOUStatus = (TextView) itemView.findViewById(R.id.tvIOUStatus);

        }

        /**
         * Binds the record at position. A null record is skipped, which leaves the row's views as
         * they were last set.
         */
        public void bindHolder(final int position) {
            final IOULogInfo iouLogInfo = mList.get(position);
            if (iouLogInfo != null) {
                if (type == 1 || type == 4 ||
                        type == 6) {
                    ivTypeIcon.setImageResource(R.mipmap.jk_chu);
                    tvIOUTitle.setText("借出(元)" + "-" + iouLogInfo.realName);
                } else {
                    ivTypeIcon.setImageResource(R.mipmap.jk_huan);
                    tvIOUTitle.setText("借入(元)" + "-" + iouLogInfo.realName);
                }
                // Checked after the type choice, so status 1 or 5 replaces the icon and title with
                // jk_jie and 借款申请 whatever the type.
                if (iouLogInfo.borrowStatus == 1 ||
                        iouLogInfo.borrowStatus == 5) {
                    ivTypeIcon.setImageResource(R.mipmap.jk_jie);
                    tvIOUTitle.setText("借款申请");
                }
                // Concatenating with an empty string turns the numeric amount into text before
                // setText.
                tvBorrowMoney.setText("" + iouLogInfo.borrowMoney);
                tvStartDate.setText(mContext.getString(R.string.start_date, DateUtil.getTime(iouLogInfo.createTime, 2)));
                tvEndDate.setText(mContext.getString(R.string.end_date, DateUtil.getTime(iouLogInfo.backTime, 2)));
                // The update column shows backTime, the same instant used for the end date.
                tvUpdateDate.setText(DateUtil.getTime(iouLogInfo.backTime, 2));
                tvRewardMoney.setText(mContext.getString(R.string.reward_money,  "" + iouLogInfo.rewardMoney));
                // Status codes take priority, except that type 4 shows "recovered" for a paid-off
                // IOU. The day counts come last.
                if (iouLogInfo.borrowStatus == 1) {
                    tvIOUStatus.setText("待好友确认");
                } else if (iouLogInfo.borrowStatus == 4 && type != 4) {
                    tvIOUStatus.setText("已还清");
                } else if (iouLogInfo.borrowStatus == 5) {
                    tvIOUStatus.setText("已失效");
                } else if (type == 4) {
                    tvIOUStatus.setText("已收回");
                } else if (type == 1 ||
                        type == 2) {
                    // Integer division truncates toward zero. For example, a backTime 60 hours
                    // ahead gives 216,000,000 / 86,400,000 = 2 days, and a backTime passed by
                    // under a day still gives 0.
                    int day = (int) ((iouLogInfo.backTime - System.currentTimeMillis()) / (1000 * 60 * 60 * 24));
                    tvIOUStatus.setText(mContext.getString(R.string.repay_day_count, day));
                } else {
                    int day = (int) ((System.currentTimeMillis() - iouLogInfo.backTime) / (1000 * 60 * 60 * 24));
                    // Reached by types other than 1, 2 and 4 and counts days since backTime. For
                    // example, 30 hours late gives 108,000,000 / 86,400,000 = 1.
                    tvIOUStatus.setText(mContext.getString(R.string.overdue_day_count, day));
                }

                // The listener is set anew on each bind with this record captured, so a recycled
                // row taps through to the record it now shows.
                llIouCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getIOUStatus(iouLogInfo.borrowId);
                    }
                });
            }
        }
    }
}
