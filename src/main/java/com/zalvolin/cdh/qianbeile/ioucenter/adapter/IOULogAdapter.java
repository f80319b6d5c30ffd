/*
 * Binds IOULogInfo records into item_iou rows through the base adapter. The icon, title and status
 * text come from the list type fixed at construction and from each record's borrowStatus. Tapping
 * a row does not open a screen directly. It first asks the server for the IOU's detail and picks
 * the screen from the borrowStatus in that reply, not from the row's own record.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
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

import java.util.List;

public class IOULogAdapter extends BaseRecyclerAdapter<IOULogInfo> {

    /**
     * List type, fixed for this adapter. Types 1, 4 and 6 get the jk_chu icon and the 借出 title;
     * every other value gets jk_huan and 借入.
     */
    private int type;
    public IOULogAdapter(Context context, List<IOULogInfo> data, int type) {
        super(context, data);
        this.type = type;
        putItemLayoutId(0, R.layout.item_iou);
    }

    @Override
    public void onBind(ViewHolder holder, final IOULogInfo item, int position) {
        if (type == 1 || type == 4 || type == 6) {
            holder.setImageResource(R.id.ivTypeIcon, R.mipmap.jk_chu);
            holder.setText(R.id.tvIOUTitle, "借出(元)-" + item.realName);
        } else {
            holder.setImageResource(R.id.ivTypeIcon, R.mipmap.jk_huan);
            holder.setText(R.id.tvIOUTitle, "借入(元)-" + item.realName);
        }
        // Runs after the type choice, so for status 1 or 5 the jk_jie icon and the 借款申请 title
        // replace it whatever the type.
        if (item.borrowStatus == 1 || item.borrowStatus == 5) {
            holder.setImageResource(R.id.ivTypeIcon, R.mipmap.jk_jie);
            holder.setText(R.id.tvIOUTitle, "借款申请");
        }
        holder.setText(R.id.tvBorrowMoney, "" + item.borrowMoney);
        holder.setText(R.id.tvStartDate, mContext.getString(R.string.start_date, DateUtil.getTime(item.createTime, 2)));
        holder.setText(R.id.tvEndDate, mContext.getString(R.string.end_date, DateUtil.getTime(item.backTime, 2)));
        // The update column shows backTime, the same timestamp used for the end date.
        holder.setText(R.id.tvUpdateDate, DateUtil.getTime(item.backTime, 2));
        holder.setText(R.id.tvRewardMoney, mContext.getString(R.string.reward_money, "" + item.rewardMoney));
        // Status codes are checked before type; in list 4 a paid-off IOU reads "已收回".
        if (item.borrowStatus == 1) {
            holder.setText(R.id.tvIOUStatus, "待好友确认");
        } else if (item.borrowStatus == 4 && type != 4) {
            holder.setText(R.id.tvIOUStatus, "已还清");
        } else if (item.borrowStatus == 5) {
            holder.setText(R.id.tvIOUStatus, "已失效");
        } else if (type == 4) {
            holder.setText(R.id.tvIOUStatus, "已收回");
        } else if (type == 1 ||
                type == 2) {
            // Whole days until backTime, truncated toward zero. For example, 36 hours ahead gives
            // 129,600,000 / 86,400,000 = 1, and a backTime already passed by less than a day gives
            // 0. The subtraction is done in long because currentTimeMillis returns a long.
            int day = (int) ((item.backTime - System.currentTimeMillis()) / (1000 * 60 * 60 * 24));
            holder.setText(R.id.tvIOUStatus, mContext.getString(R.string.repay_day_count, day));
        } else {
            // Mirrors the branch above for types other than 1, 2 and 4 by counting days since
            // backTime. A backTime still in the future gives zero or a negative count.
            int day = (int) ((System.currentTimeMillis() - item.backTime) / (1000 * 60 * 60 * 24));
            holder.setText(R.id.tvIOUStatus, mContext.getString(R.string.overdue_day_count, day));
        }

        // The listener is replaced on each bind and captures this row's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIOUStatus(item.borrowId);
            }
        });

    }

    /**
     * Fetches the IOU detail for the given borrowId. On success it opens IOUApplicantActivity when
     * the fetched borrowStatus is 1 or 5 and IOUDetailActivity otherwise, passing the same id as
     * the "id" extra. On error it only shows the exception message as a short toast.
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
        // The subscriber bundles the context, callback and request. ApiInterface.getIOUStatus then
        // starts the call, and results come back through the callback.
        MySubcriber s = new MySubcriber<>(mContext, cb, req, true, "加载中");
        ApiInterface.getIOUStatus(req, s);
    }
}
