/*
 * Connects LoanMarketActivity's gvData, rvData and loadView fields to the views with matching ids,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view. Each lookup is required, so a missing id or wrong view type fails at bind time with
 * the field name in the message.
 */
package com.zalvolin.cdh.qianbeile.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.LoadMoreScrollView;
import com.zalvolin.cdh.projectbase.widget.MyGridView;
import com.zalvolin.cdh.qianbeile.R;

public class LoanMarketActivity_ViewBinding implements Unbinder {
  private LoanMarketActivity target;

  public LoanMarketActivity_ViewBinding(LoanMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanMarketActivity_ViewBinding(LoanMarketActivity target, View source) {
    this.target = target;

    target.gvData = Utils.findRequiredViewAsType(source, R.id.gvData, "field 'gvData'", MyGridView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadMoreScrollView.class);
  }

  @Override
  public void unbind() {
    LoanMarketActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call reaches this
    // check and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvData = null;
    target.rvData = null;
    target.loadView = null;
  }
}
