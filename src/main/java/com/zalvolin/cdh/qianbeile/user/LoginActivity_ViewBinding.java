/*
 * Attaches LoginActivity's mobile and password inputs and five tappable views to the activity:
 * login, find-password, register and two social-login links. All taps go to the activity's
 * onViewClicked(View). The one-argument constructor needs the content view already set, and unbind
 * must then be called exactly once.
 */
package com.zalvolin.cdh.qianbeile.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null here means the bindings are already cleared.
   */
  private LoginActivity target;
  /**
   * Each kept view pairs with a listener that unbind removes. The activity's fields can't be used
   * for that, since unbind nulls them first.
   */
  private View btnLoginView;
  private View tvFindPwdView;
  private View tvWechatLoginView;
  private View tvToRegisterView;
  private View tvQQLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class throws IllegalStateException naming the field. Listeners
   * attached before the failure stay on their views.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edLoginMobile = Utils.findRequiredViewAsType(source, R.id.edLoginMobile, "field 'edLoginMobile'", EditText.class);
    target.edLoginPwd = Utils.findRequiredViewAsType(source, R.id.edLoginPwd, "field 'edLoginPwd'", EditText.class);
    // Fetched as a plain View so one reference serves the cast field, the kept field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The listener captures the final target and keeps the activity alive while the view holds it.
    // The debouncing base drops a second tap that comes before its shared flag is re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all five views, so it must branch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFindPwd, "field 'tvFindPwd' and method 'onViewClicked'");
    target.tvFindPwd = Utils.castView(view, R.id.tvFindPwd, "field 'tvFindPwd'", TextView.class);
    tvFindPwdView = view;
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
    view = Utils.findRequiredView(source, R.id.tvToRegister, "field 'tvToRegister' and method 'onViewClicked'");
    target.tvToRegister = Utils.castView(view, R.id.tvToRegister, "field 'tvToRegister'", TextView.class);
    tvToRegisterView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edLoginMobile = null;
    target.edLoginPwd = null;
    target.btnLogin = null;
    target.tvFindPwd = null;
    target.tvWechatLogin = null;
    target.tvToRegister = null;
    target.tvQQLogin = null;

    // Clearing the listeners releases the captured target; without this the views would keep
    // pointing at the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvFindPwdView.setOnClickListener(null);
    tvFindPwdView = null;
    tvWechatLoginView.setOnClickListener(null);
    tvWechatLoginView = null;
    tvToRegisterView.setOnClickListener(null);
    tvToRegisterView = null;
    tvQQLoginView.setOnClickListener(null);
    tvQQLoginView = null;
  }
}
