/*
 * Connects RechargeActivity's fields to the views in its layout by id. It also routes clicks on
 * the pay-type row and the recharge button to onViewClicked. The constructor fills the fields and
 * keeps the two clickable views. unbind later nulls the fields and detaches those listeners, and
 * it may run only once per binding.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.support.v7.widget.RecyclerView;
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

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View llPickPayTypeView;
  private View btnRechargeView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field in the error raised when the id is missing or the view has
    // another type.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.edCustomMoney = Utils.findRequiredViewAsType(source, R.id.edCustomMoney, "field 'edCustomMoney'", EditText.class);
    target.ivPayLogo = Utils.findRequiredViewAsType(source, R.id.ivPayLogo, "field 'ivPayLogo'", ImageView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tvPayName, "field 'tvPayName'", TextView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tvPayAccount, "field 'tvPayAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPickPayType, "field 'llPickPayType' and method 'onViewClicked'");
    target.llPickPayType = Utils.castView(view, R.id.llPickPayType, "field 'llPickPayType'", LinearLayout.class);
    llPickPayTypeView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btnRecharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.edCustomMoney = null;
    target.ivPayLogo = null;
    target.tvPayName = null;
    target.tvPayAccount = null;
    target.llPickPayType = null;
    target.btnRecharge = null;

    // The listeners refer to target, so detaching them stops the views from keeping the activity
    // alive.
    llPickPayTypeView.setOnClickListener(null);
    llPickPayTypeView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
