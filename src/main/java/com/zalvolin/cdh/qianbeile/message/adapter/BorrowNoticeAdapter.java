/*
 * Feeds a RecyclerView of borrow notices mixed with section header rows, picking each row's layout
 * from the item's type. Tapping a notice fetches the borrow's current status and opens one of two
 * IOU screens. An unread notice is first marked read on the server, and the status lookup runs
 * once that request completes. Request failures only show a toast.
 */
package com.zalvolin.cdh.qianbeile.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUApplicantActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUDetailActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUDetailInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowDetailRequest;
import com.zalvolin.cdh.qianbeile.message.bean.BorrowNoticeInfo;
import com.zalvolin.cdh.qianbeile.message.request.SetNoticeReadRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

public class BorrowNoticeAdapter extends BaseRecyclerAdapter<BorrowNoticeInfo> {

    /**
     * View type 0 is a notice row and types 1 to 3 are section rows, so every item's type must be
     * one of these four keys.
     */
    public BorrowNoticeAdapter(Context context, List<BorrowNoticeInfo> data) {
        super(context, data);
        putItemLayoutId(0, R.layout.item_borrow_notice);
        putItemLayoutId(1, R.layout.section_borrow_over);
        putItemLayoutId(2, R.layout.section_borrow_soon);
        putItemLayoutId(3, R.layout.section_borrow_trade);
    }

    @Override
    public int getItemViewType(int position, BorrowNoticeInfo item) {
        return item.type;
    }

    @Override
    public void onBind(ViewHolder holder, final BorrowNoticeInfo item, int position) {
        // Any isRead value other than 1, including 0, shows the unread dot.
        if(item.type == 0) {
            holder.getView(R.id.vUnread).setVisibility(item.isRead == 1 ? View.GONE : View.VISIBLE);
            holder.setText(R.id.tvNoticeTitle, item.msgTitle);
            holder.setText(R.id.tvNoticeContent, item.msgContent);
        } else {
            // section rows carry their count in isRead
            holder.setText(R.id.tvNoticeCount, "" + item.isRead);
            // Returning here leaves section rows without a click listener, so only notice rows
            // react to taps.
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unread notices go through setNoticeRead, which calls getIOUStatus on completion,
                // so both branches end in the same status lookup.
                if(item.isRead == 1) {
                    getIOUStatus(item);
                } else {
                    setNoticeRead(item);
                }
            }
        });
    }

    public void setNoticeRead(final BorrowNoticeInfo item) {
        SetNoticeReadRequest parames = new SetNoticeReadRequest();
        parames.msgId = item.msgId;
        parames.type = 2;
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                // The lookup is chained from onCompleted rather than onNext because the mark-read
                // response body is not used.
                getIOUStatus(item);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the notice stays unread and no screen opens.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
            }
        };
        MySubcriber s = new MySubcriber(mContext, callback, parames, true, "加载中");
        ApiInterface.setNoticeRead(parames, s);
    }

    public void getIOUStatus(final BorrowNoticeInfo item) {
        BorrowDetailRequest params = new BorrowDetailRequest();
        params.borrowId = item.borrowId;
        HttpResultCallback<IOUDetailInfo> callback = new HttpResultCallback<IOUDetailInfo>() {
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
                // Setting the read flag locally here, after a successful lookup, is what clears
                // the unread dot on either click path.
                item.isRead = 1;
                notifyDataSetChanged();
                Intent it;
                // Status 1 or 5 opens IOUApplicantActivity and any other status opens
                // IOUDetailActivity, so status 5 goes to the applicant screen and status 2 to the
                // detail screen. Either screen gets borrowId under the extra key "id".
                if(iouDetailInfo.borrowStatus == 1 || iouDetailInfo.borrowStatus == 5) {
                    it = new Intent(mContext, IOUApplicantActivity.class);
                } else {
                    it = new Intent(mContext, IOUDetailActivity.class);
                }
                it.putExtra("id", item.borrowId);
                mContext.startActivity(it);
            }
        };
        MySubcriber s = new MySubcriber(mContext, callback, params, true, "加载中");
        ApiInterface.getIOUStatus(params, s);
    }
}
