/*
 * Shows one borrow/lend summary row per BorrowStatResponse, copying its type, in and out values
 * into the three text views of item_borrow_lend.
 */
package com.zalvolin.cdh.qianbeile.creditreport.adapter;

import android.content.Context;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.response.BorrowStatResponse;

import java.util.List;

public class BorrowLendAdapter extends BaseRecyclerAdapter<BorrowStatResponse> {

  public BorrowLendAdapter(Context context, List<BorrowStatResponse> data) {
    super(context, data);
    // Registers a single layout under view type 0, so every row uses it.
    putItemLayoutId(0, R.layout.item_borrow_lend);
  }

  @Override
  public void onBind(ViewHolder viewHolder, BorrowStatResponse bean, int position) {
    viewHolder.setText(R.id.type,bean.type);
    viewHolder.setText(R.id.in,bean.in);
    viewHolder.setText(R.id.out,bean.out);
  }
}
