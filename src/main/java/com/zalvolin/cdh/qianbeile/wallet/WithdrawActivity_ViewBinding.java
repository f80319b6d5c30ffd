/*
 * Binds WithdrawActivity's views: labels, images, the amount input, the bank row and the withdraw
 * button. Back, withdraw log, bank picker and withdraw button all call the same
 * onViewClicked(View), so the activity must tell them apart by the clicked view's id. Every lookup
 * is required, so the layout must hold all thirteen ids or the constructor throws. unbind may be
 * called only once; after it the activity's bound fields are null.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * These four fields hold the clickable views, so unbind can still remove their listeners after
   * the activity's own fields are cleared.
   */
  private View ivBackView;

  private View ivWithdrawLogView;

  private View llPickBankView;

  private View btnWithdrawView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Convenience form for an activity: the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View, then cast, so that one instance is stored in the field,
    // kept for unbind and given a listener. The description string names both uses in the error
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so taps that arrive before clicks are re-enabled do not call the activity a
    // second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWithdrawLog, "field 'ivWithdrawLog' and method 'onViewClicked'");
    target.ivWithdrawLog = Utils.castView(view, R.id.ivWithdrawLog, "field 'ivWithdrawLog'", ImageView.class);
    ivWithdrawLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views take no listener, so they need only the typed lookup.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvFrozenMoney = Utils.findRequiredViewAsType(source, R.id.tvFrozenMoney, "field 'tvFrozenMoney'", TextView.class);
    target.tvFeeRate = Utils.findRequiredViewAsType(source, R.id.tvFeeRate, "field 'tvFeeRate'", TextView.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.ivBankLogo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tvBankNo, "field 'tvBankNo'", TextView.class);
    // The whole LinearLayout row takes the click, not just the labels inside it.
    view = Utils.findRequiredView(source, R.id.llPickBank, "field 'llPickBank' and method 'onViewClicked'");
    target.llPickBank = Utils.castView(view, R.id.llPickBank, "field 'llPickBank'", LinearLayout.class);
    llPickBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCustomMoney = Utils.findRequiredViewAsType(source, R.id.edCustomMoney, "field 'edCustomMoney'", EditText.class);
    target.tvChargeFee = Utils.findRequiredViewAsType(source, R.id.tvChargeFee, "field 'tvChargeFee'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tvActualMoney, "field 'tvActualMoney'", TextView.class);
    // The withdraw button is bound the same way as the other three clickable views and shares
    // their handler.
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a later call throw instead of touching released
    // views.
    this.target = null;

    target.ivBack = null;
    target.ivWithdrawLog = null;
    target.tvTotalMoney = null;
    target.tvFrozenMoney = null;
    target.tvFeeRate = null;
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvBankNo = null;
    target.llPickBank = null;
    target.edCustomMoney = null;
    target.tvChargeFee = null;
    target.tvActualMoney = null;
    target.btnWithdraw = null;

    // The listeners capture the activity, so leaving them would keep it reachable from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivWithdrawLogView.setOnClickListener(null);
    ivWithdrawLogView = null;
    llPickBankView.setOnClickListener(null);
    llPickBankView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
