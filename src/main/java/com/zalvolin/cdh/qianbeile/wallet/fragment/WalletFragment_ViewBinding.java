/*
 * Binds WalletFragment's sixteen view fields: labels, layouts, a LoadMoreScrollView and a
 * RecyclerView. Six clickable rows all route to one onViewClicked(View), so the fragment must tell
 * them apart by id. Unlike the activity bindings there is no one-argument constructor: the caller
 * supplies the root view to search, and that view must already hold every id. unbind nulls the
 * fields, removes the six listeners and must be called exactly once.
 */
package com.zalvolin.cdh.qianbeile.wallet.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.LoadMoreScrollView;
import com.zalvolin.cdh.qianbeile.R;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private WalletFragment target;

  /**
   * Each of these six fields holds a clickable row, so its listener can be removed in unbind after
   * the fragment's own fields are already null.
   */
  private View rlIOUCenterView;

  private View rlMyBankView;

  private View llMyInView;

  private View llMyOutView;

  private View llToRechargeView;

  private View llToWithdrawView;

  /**
   * Every lookup is required. A missing id, or a view of another type, throws here with the field
   * named in the message.
   */
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    target.tvUserMoney = Utils.findRequiredViewAsType(source, R.id.tvUserMoney, "field 'tvUserMoney'", TextView.class);
    target.tvIOUCount = Utils.findRequiredViewAsType(source, R.id.tvIOUCount, "field 'tvIOUCount'", TextView.class);
    // The row is fetched as a plain View first, so the same instance can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rlIOUCenter, "field 'rlIOUCenter' and method 'onViewClicked'");
    target.rlIOUCenter = Utils.castView(view, R.id.rlIOUCenter, "field 'rlIOUCenter'", RelativeLayout.class);
    rlIOUCenterView = view;
    // Debounced listener: repeat taps before clicks are re-enabled call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankCount = Utils.findRequiredViewAsType(source, R.id.tvBankCount, "field 'tvBankCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlMyBank, "field 'rlMyBank' and method 'onViewClicked'");
    target.rlMyBank = Utils.castView(view, R.id.rlMyBank, "field 'rlMyBank'", RelativeLayout.class);
    rlMyBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBorrowInMoney = Utils.findRequiredViewAsType(source, R.id.tvBorrowInMoney, "field 'tvBorrowInMoney'", TextView.class);
    target.tvBorrowInCount = Utils.findRequiredViewAsType(source, R.id.tvBorrowInCount, "field 'tvBorrowInCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMyIn, "field 'llMyIn' and method 'onViewClicked'");
    target.llMyIn = Utils.castView(view, R.id.llMyIn, "field 'llMyIn'", LinearLayout.class);
    llMyInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBorrowOutMoney = Utils.findRequiredViewAsType(source, R.id.tvBorrowOutMoney, "field 'tvBorrowOutMoney'", TextView.class);
    target.tvBorrowOutCount = Utils.findRequiredViewAsType(source, R.id.tvBorrowOutCount, "field 'tvBorrowOutCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMyOut, "field 'llMyOut' and method 'onViewClicked'");
    target.llMyOut = Utils.castView(view, R.id.llMyOut, "field 'llMyOut'", LinearLayout.class);
    llMyOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llMoneyTodoLog takes no click, so only the typed lookup is done.
    target.llMoneyTodoLog = Utils.findRequiredViewAsType(source, R.id.llMoneyTodoLog, "field 'llMoneyTodoLog'", LinearLayout.class);
    // Like the other rows, the recharge and withdraw rows pass the clicked view, so the fragment
    // can switch on its id.
    view = Utils.findRequiredView(source, R.id.llToRecharge, "field 'llToRecharge' and method 'onViewClicked'");
    target.llToRecharge = Utils.castView(view, R.id.llToRecharge, "field 'llToRecharge'", LinearLayout.class);
    llToRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llToWithdraw, "field 'llToWithdraw' and method 'onViewClicked'");
    target.llToWithdraw = Utils.castView(view, R.id.llToWithdraw, "field 'llToWithdraw'", LinearLayout.class);
    llToWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view and the RecyclerView are bound last and carry no listener, so unbind only
    // has to null them.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadMoreScrollView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing anything means a repeated unbind throws rather than
    // running twice.
    this.target = null;

    target.tvUserMoney = null;
    target.tvIOUCount = null;
    target.rlIOUCenter = null;
    target.tvBankCount = null;
    target.rlMyBank = null;
    target.tvBorrowInMoney = null;
    target.tvBorrowInCount = null;
    target.llMyIn = null;
    target.tvBorrowOutMoney = null;
    target.tvBorrowOutCount = null;
    target.llMyOut = null;
    target.llMoneyTodoLog = null;
    target.llToRecharge = null;
    target.llToWithdraw = null;
    target.loadView = null;
    target.rvData = null;

    // Each anonymous listener holds the fragment, so removing them cuts the link from the views
    // back to it.
    rlIOUCenterView.setOnClickListener(null);
    rlIOUCenterView = null;
    rlMyBankView.setOnClickListener(null);
    rlMyBankView = null;
    llMyInView.setOnClickListener(null);
    llMyInView = null;
    llMyOutView.setOnClickListener(null);
    llMyOutView = null;
    llToRechargeView.setOnClickListener(null);
    llToRechargeView = null;
    llToWithdrawView.setOnClickListener(null);
    llToWithdrawView = null;
  }
}
