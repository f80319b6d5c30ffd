/*
 * Binds RegisterActivity's views: a back arrow, mobile, code and referral inputs, code-request and
 * register buttons, and three login links. All six tappable views route to the activity's
 * onViewClicked(View). The one-argument constructor searches the window's decor view, so
 * setContentView must come first. unbind may run only once; it nulls the nine activity fields,
 * then removes the six listeners through the views kept here.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.widget.CountDownButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means a repeat call, which throws.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the listeners after the activity fields are nulled.
   */
  private View ivBackView;

  private View btnVCodeView;

  private View btnRegisterView;

  private View tvTopLoginView;

  private View tvWechatLoginView;

  private View tvQQLoginView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field, if its id is absent or
   * the view's class differs. Views are handled in the order below, so a late failure leaves the
   * earlier listeners set.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // ivBack is the first lookup, so a layout without it fails before any listener is attached.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.edMobile, "field 'edMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVCode, "field 'btnVCode' and method 'onViewClicked'");
    // The code button must be a CountDownButton in the layout, or castView throws.
    target.btnVCode = Utils.castView(view, R.id.btnVCode, "field 'btnVCode'", CountDownButton.class);
    btnVCodeView = view;
    // The anonymous listener holds the final target. The debouncing base ignores a second tap
    // until its shared flag is re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A single handler serves all six views, so it must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.edVCode = Utils.findRequiredViewAsType(source, R.id.edVCode, "field 'edVCode'", EditText.class);
    target.edRecommCode = Utils.findRequiredViewAsType(source, R.id.edRecommCode, "field 'edRecommCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTopLogin, "field 'tvTopLogin' and method 'onViewClicked'");
    target.tvTopLogin = Utils.castView(view, R.id.tvTopLogin, "field 'tvTopLogin'", TextView.class);
    tvTopLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWechatLogin, "field 'tvWechatLogin' and method 'onViewClicked'");
    target.tvWechatLogin = Utils.castView(view, R.id.tvWechatLogin, "field 'tvWechatLogin'", TextView.class);
    tvWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQLogin, "field 'tvQQLogin' and method 'onViewClicked'");
    target.tvQQLogin = Utils.castView(view, R.id.tvQQLogin, "field 'tvQQLogin'", TextView.class);
    tvQQLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edMobile = null;
    target.btnVCode = null;
    target.edVCode = null;
    target.edRecommCode = null;
    target.btnRegister = null;
    target.tvTopLogin = null;
    target.tvWechatLogin = null;
    target.tvQQLogin = null;

    // Listeners are removed through the kept views because the activity fields were just nulled.
    // This drops the activity reference each listener captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnVCodeView.setOnClickListener(null);
    btnVCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvTopLoginView.setOnClickListener(null);
    tvTopLoginView = null;
    tvWechatLoginView.setOnClickListener(null);
    tvWechatLoginView = null;
    tvQQLoginView.setOnClickListener(null);
    tvQQLoginView = null;
  }
}
