/*
 * Connects IOUApplicantActivity's fields to views in its layout and sends clicks on the two
 * buttons and the friend row to onViewClicked. The constructor looks up each required view, casts
 * it, and stores it in the activity; views with click handlers are also kept here. unbind reverses
 * this: it clears the activity's fields and detaches the listeners. It can run only once.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class IOUApplicantActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks the binding as already released.
   */
  private IOUApplicantActivity target;

  /**
   * These view references are kept only so unbind can remove their listeners; rlFriendDetail has
   * no field on the activity to reach it through.
   */
  private View btnIOU1View;

  private View btnIOU2View;

  private View rlFriendDetailView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public IOUApplicantActivity_ViewBinding(IOUApplicantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IOUApplicantActivity_ViewBinding(final IOUApplicantActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivFriendAvatar = Utils.findRequiredViewAsType(source, R.id.ivFriendAvatar, "field 'ivFriendAvatar'", ImageView.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tvFriendName, "field 'tvFriendName'", TextView.class);
    target.tvIOUDate = Utils.findRequiredViewAsType(source, R.id.tvIOUDate, "field 'tvIOUDate'", TextView.class);
    target.tvIOUMoney = Utils.findRequiredViewAsType(source, R.id.tvIOUMoney, "field 'tvIOUMoney'", TextView.class);
    target.tvIOUDaytime = Utils.findRequiredViewAsType(source, R.id.tvIOUDaytime, "field 'tvIOUDaytime'", TextView.class);
    target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tvRewardMoney, "field 'tvRewardMoney'", TextView.class);
    target.tvIOUNo = Utils.findRequiredViewAsType(source, R.id.tvIOUNo, "field 'tvIOUNo'", TextView.class);
    target.tvBackDate = Utils.findRequiredViewAsType(source, R.id.tvBackDate, "field 'tvBackDate'", TextView.class);
    target.tvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tvRepayMoney, "field 'tvRepayMoney'", TextView.class);
    target.tvBorrowPurpose = Utils.findRequiredViewAsType(source, R.id.tvBorrowPurpose, "field 'tvBorrowPurpose'", TextView.class);
    target.tvBorrowUser = Utils.findRequiredViewAsType(source, R.id.tvBorrowUser, "field 'tvBorrowUser'", TextView.class);
    // The button is looked up once and then used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.btnIOU1, "field 'btnIOU1' and method 'onViewClicked'");
    target.btnIOU1 = Utils.castView(view, R.id.btnIOU1, "field 'btnIOU1'", Button.class);
    btnIOU1View = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another debounced
    // click, then forwards the view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIOU2, "field 'btnIOU2' and method 'onViewClicked'");
    target.btnIOU2 = Utils.castView(view, R.id.btnIOU2, "field 'btnIOU2'", Button.class);
    btnIOU2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row gets a listener only; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.rlFriendDetail, "method 'onViewClicked'");
    rlFriendDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final IOUApplicantActivity target = this.target;
    // A second unbind call throws instead of running again on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFriendAvatar = null;
    target.tvFriendName = null;
    target.tvIOUDate = null;
    target.tvIOUMoney = null;
    target.tvIOUDaytime = null;
    target.tvRewardMoney = null;
    target.tvIOUNo = null;
    target.tvBackDate = null;
    target.tvRepayMoney = null;
    target.tvBorrowPurpose = null;
    target.tvBorrowUser = null;
    target.btnIOU1 = null;
    target.btnIOU2 = null;

    // Removing the listeners lets the views stop holding the anonymous listeners, which capture
    // the activity.
    btnIOU1View.setOnClickListener(null);
    btnIOU1View = null;
    btnIOU2View.setOnClickListener(null);
    btnIOU2View = null;
    rlFriendDetailView.setOnClickListener(null);
    rlFriendDetailView = null;
  }
}
