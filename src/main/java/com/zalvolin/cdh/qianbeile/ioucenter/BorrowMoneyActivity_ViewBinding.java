/*
 * Wires BorrowMoneyActivity's views, keeping the clickable ones so their listeners can be
 * detached. The one-argument constructor binds against the window's decor view, so it must run
 * after the activity's layout is set: every lookup is required and throws on a missing id. unbind
 * drops every field and listener and may be called only once.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

/**
 * Binds the loan form's views; taps on the dates, rate, purpose, friend, protocol and submit go
 * to onViewClicked.
 */
public class BorrowMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks this binding as spent.
   */
  private BorrowMoneyActivity target;

  /**
   * The seven View fields hold only the tappable views, in binding order, so unbind can remove
   * each listener.
   */
  private View tvStartDateView;
  private View tvChooseFriendView;
  private View tvRepayDateView;
  private View tvRateView;
  private View tvBorrowUseView;
  private View tvBorrowProtocolView;
  private View btnSubmitView;

  public BorrowMoneyActivity_ViewBinding(BorrowMoneyActivity target) {
    // The decor view is the window's root, so lookups search the whole window, including the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BorrowMoneyActivity_ViewBinding(final BorrowMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so the same View can be both stored on the activity and
    // kept here for its listener.
    view = Utils.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    tvStartDateView = view;
    // Every listener forwards the tapped view to one onViewClicked, and the debouncing base drops
    // a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseFriend, "field 'tvChooseFriend' and method 'onViewClicked'");
    target.tvChooseFriend = Utils.castView(view, R.id.tvChooseFriend, "field 'tvChooseFriend'", TextView.class);
    tvChooseFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRepayDate, "field 'tvRepayDate' and method 'onViewClicked'");
    target.tvRepayDate = Utils.castView(view, R.id.tvRepayDate, "field 'tvRepayDate'", TextView.class);
    tvRepayDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRate, "field 'tvRate' and method 'onViewClicked'");
    target.tvRate = Utils.castView(view, R.id.tvRate, "field 'tvRate'", TextView.class);
    tvRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBorrowUse, "field 'tvBorrowUse' and method 'onViewClicked'");
    target.tvBorrowUse = Utils.castView(view, R.id.tvBorrowUse, "field 'tvBorrowUse'", TextView.class);
    tvBorrowUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvActualMoney and tvTotalMoney are display-only: they get no listener and no kept View.
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tvActualMoney, "field 'tvActualMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    // The agreement checkbox gets no listener here, so nothing in this binding reacts to it being
    // toggled.
    target.cbAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.cbAgreeProtocol, "field 'cbAgreeProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvBorrowProtocol, "field 'tvBorrowProtocol' and method 'onViewClicked'");
    target.tvBorrowProtocol = Utils.castView(view, R.id.tvBorrowProtocol, "field 'tvBorrowProtocol'", TextView.class);
    tvBorrowProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, but each lookup is independent of the others; all of them must succeed before
    // the constructor returns.
    target.edBorrowMoney = Utils.findRequiredViewAsType(source, R.id.edBorrowMoney, "field 'edBorrowMoney'", EditText.class);
  }

  @Override
  public void unbind() {
    BorrowMoneyActivity target = this.target;
    // Nulling target just below makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, clickable or not, so the activity holds no view
    // references afterwards.
    target.tvStartDate = null;
    target.tvChooseFriend = null;
    target.tvRepayDate = null;
    target.tvRate = null;
    target.tvBorrowUse = null;
    target.tvActualMoney = null;
    target.tvTotalMoney = null;
    target.cbAgreeProtocol = null;
    target.tvBorrowProtocol = null;
    target.btnSubmit = null;
    target.edBorrowMoney = null;

    // Listeners are removed through the kept views, so a click after unbind cannot reach the
    // released activity.
    tvStartDateView.setOnClickListener(null);
    tvStartDateView = null;
    tvChooseFriendView.setOnClickListener(null);
    tvChooseFriendView = null;
    tvRepayDateView.setOnClickListener(null);
    tvRepayDateView = null;
    tvRateView.setOnClickListener(null);
    tvRateView = null;
    tvBorrowUseView.setOnClickListener(null);
    tvBorrowUseView = null;
    tvBorrowProtocolView.setOnClickListener(null);
    tvBorrowProtocolView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
