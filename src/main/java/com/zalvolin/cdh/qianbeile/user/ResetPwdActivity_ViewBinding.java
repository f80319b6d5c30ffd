/*
 * Connects ResetPwdActivity's views to its fields and sends clicks on the code button and the
 * submit button to onViewClicked(View). The constructor runs every lookup at once, so the layout
 * must already hold all six ids or it throws. unbind reverses the work and may be called only
 * once.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.widget.CountDownButton;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * Kept so unbind can remove the listener after target.btnVCode has been nulled.
   */
  private View btnVCodeView;

  private View btnSubmitView;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Searches the window's decor view, so an id anywhere in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.edMobile, "field 'edMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVCode, "field 'btnVCode' and method 'onViewClicked'");
    target.btnVCode = Utils.castView(view, R.id.btnVCode, "field 'btnVCode'", CountDownButton.class);
    btnVCodeView = view;
    // The debouncing listener lets taps that land before clicks are re-enabled reach onViewClicked
    // only once, so one quick double tap does not ask for two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity must tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.edVCode = Utils.findRequiredViewAsType(source, R.id.edVCode, "field 'edVCode'", EditText.class);
    target.edPwd1 = Utils.findRequiredViewAsType(source, R.id.edPwd1, "field 'edPwd1'", EditText.class);
    target.edPwd2 = Utils.findRequiredViewAsType(source, R.id.edPwd2, "field 'edPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second call fails the check above and throws.
    this.target = null;

    target.edMobile = null;
    target.btnVCode = null;
    target.edVCode = null;
    target.edPwd1 = null;
    target.edPwd2 = null;
    target.btnSubmit = null;

    // The anonymous listeners hold the activity, so removing them drops that reference from the
    // views.
    btnVCodeView.setOnClickListener(null);
    btnVCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
