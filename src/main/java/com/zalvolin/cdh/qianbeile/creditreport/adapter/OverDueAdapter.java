/*
 * Shows one overdue summary row per ExpireStatResponse, copying its type, money and count into the
 * three text views of item_over_due.
 */
package com.zalvolin.cdh.qianbeile.creditreport.adapter;

import android.content.Context;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.creditreport.response.ExpireStatResponse;

import java.util.List;

public class OverDueAdapter extends BaseRecyclerAdapter<ExpireStatResponse> {

  public OverDueAdapter(Context context, List<ExpireStatResponse> data) {
    super(context, data);
    // Registers a single layout under view type 0, so every row uses it.
    putItemLayoutId(0, R.layout.item_over_due);
  }

  @Override
  public void onBind(ViewHolder viewHolder, ExpireStatResponse bean, int position) {
    viewHolder.setText(R.id.type, bean.type);
    viewHolder.setText(R.id.money,bean.money);
    viewHolder.setText(R.id.count,bean.count);
  }
}
