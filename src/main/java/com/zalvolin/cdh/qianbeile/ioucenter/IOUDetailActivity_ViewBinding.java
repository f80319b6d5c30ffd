/*
 * Connects IOUDetailActivity's annotated fields to views found under a root view and routes clicks
 * on the tip view to onViewClicked. The constructor fills each field from source and fails if a
 * required view is missing or has the wrong type. unbind reverses this and may run only once;
 * afterwards the target reference and every bound field are null.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class IOUDetailActivity_ViewBinding implements Unbinder {
  private IOUDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the tip view.
   */
  private View tvIOUTipView;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * runs.
   */
  public IOUDetailActivity_ViewBinding(IOUDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IOUDetailActivity_ViewBinding(final IOUDetailActivity target, View source) {
    this.target = target;

    View view;
    // tvIOUTip is looked up once and serves both as the bound field and as the source of clicks.
    view = Utils.findRequiredView(source, R.id.tvIOUTip, "field 'tvIOUTip' and method 'onViewClicked'");
    target.tvIOUTip = Utils.castView(view, R.id.tvIOUTip, "field 'tvIOUTip'", TextView.class);
    tvIOUTipView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick hands the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIOUNo = Utils.findRequiredViewAsType(source, R.id.tvIOUNo, "field 'tvIOUNo'", TextView.class);
    target.tvInUser = Utils.findRequiredViewAsType(source, R.id.tvInUser, "field 'tvInUser'", TextView.class);
    target.tvInMobile = Utils.findRequiredViewAsType(source, R.id.tvInMobile, "field 'tvInMobile'", TextView.class);
    target.tvInIDcard = Utils.findRequiredViewAsType(source, R.id.tvInIDcard, "field 'tvInIDcard'", TextView.class);
    target.tvOutUser = Utils.findRequiredViewAsType(source, R.id.tvOutUser, "field 'tvOutUser'", TextView.class);
    target.tvOutMobile = Utils.findRequiredViewAsType(source, R.id.tvOutMobile, "field 'tvOutMobile'", TextView.class);
    target.tvOutIDcard = Utils.findRequiredViewAsType(source, R.id.tvOutIDcard, "field 'tvOutIDcard'", TextView.class);
    target.tvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tvRepayMoney, "field 'tvRepayMoney'", TextView.class);
    target.tvApplyDate = Utils.findRequiredViewAsType(source, R.id.tvApplyDate, "field 'tvApplyDate'", TextView.class);
    target.tvBorrowDate = Utils.findRequiredViewAsType(source, R.id.tvBorrowDate, "field 'tvBorrowDate'", TextView.class);
    target.tvBackDate = Utils.findRequiredViewAsType(source, R.id.tvBackDate, "field 'tvBackDate'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.btnIOU1 = Utils.findRequiredViewAsType(source, R.id.btnIOU1, "field 'btnIOU1'", Button.class);
    target.btnIOU2 = Utils.findRequiredViewAsType(source, R.id.btnIOU2, "field 'btnIOU2'", Button.class);
    target.btnIOU3 = Utils.findRequiredViewAsType(source, R.id.btnIOU3, "field 'btnIOU3'", Button.class);
    target.ivStampStatus = Utils.findRequiredViewAsType(source, R.id.ivStampStatus, "field 'ivStampStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    IOUDetailActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIOUTip = null;
    target.tvIOUNo = null;
    target.tvInUser = null;
    target.tvInMobile = null;
    target.tvInIDcard = null;
    target.tvOutUser = null;
    target.tvOutMobile = null;
    target.tvOutIDcard = null;
    target.tvRepayMoney = null;
    target.tvApplyDate = null;
    target.tvBorrowDate = null;
    target.tvBackDate = null;
    target.rvData = null;
    target.btnIOU1 = null;
    target.btnIOU2 = null;
    target.btnIOU3 = null;
    target.ivStampStatus = null;

    // Removing the listener drops the anonymous listener that still refers to the activity through
    // the final target.
    tvIOUTipView.setOnClickListener(null);
    tvIOUTipView = null;
  }
}
