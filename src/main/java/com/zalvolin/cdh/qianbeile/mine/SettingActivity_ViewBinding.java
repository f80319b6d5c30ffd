/*
 * Wires the settings screen's views into SettingActivity's fields and sends every tap to the
 * activity's single onViewClicked(View) handler. unbind later undoes that wiring. The constructor
 * looks up each view by id under the source view and casts it to the field's type. For clickable
 * views it also keeps the view in a private field, so unbind can strip the listener later.
 * Construction needs the layout already in place, and unbind may be called only once.
 */
package com.zalvolin.cdh.qianbeile.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.qianbeile.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so a second unbind can be
   * detected.
   */
  private SettingActivity target;

  /**
   * Kept views for the clickable ids exist only so unbind can remove their listeners.
   * rl_user_avatar and ll_nickname appear only here, since the activity has no field for them.
   */
  private View tvZMFView;

  private View rlSetLoginPwdView;

  private View rlSetPayPwdView;

  private View rlCleanCacheView;

  private View btnLogoutView;

  private View rlCheckVersionView;

  private View rlMatchContactView;

  private View rl_user_avatarView;

  private View ll_nicknameView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so this form works only after
    // setContentView has run; otherwise the required lookups below throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException, with the quoted description in the message. Any listeners set before
   * the failure stay attached.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.ivUserAvatar, "field 'ivUserAvatar'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tvPhoneNo, "field 'tvPhoneNo'", TextView.class);
    // Found as a plain View first, so one reference can be cast into the field, kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tvZMF, "field 'tvZMF' and method 'onViewClicked'");
    target.tvZMF = Utils.castView(view, R.id.tvZMF, "field 'tvZMF'", TextView.class);
    tvZMFView = view;
    // The listener captures the final target parameter, not this.target, so it keeps the activity
    // reachable until unbind removes it. DebouncingOnClickListener drops a second tap that arrives
    // before its shared flag is re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this handler, so the activity must tell them apart by the
        // passed view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetLoginPwd, "field 'rlSetLoginPwd' and method 'onViewClicked'");
    target.rlSetLoginPwd = Utils.castView(view, R.id.rlSetLoginPwd, "field 'rlSetLoginPwd'", RelativeLayout.class);
    rlSetLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetPayPwd, "field 'rlSetPayPwd' and method 'onViewClicked'");
    target.rlSetPayPwd = Utils.castView(view, R.id.rlSetPayPwd, "field 'rlSetPayPwd'", RelativeLayout.class);
    rlSetPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCleanCache, "field 'rlCleanCache' and method 'onViewClicked'");
    target.rlCleanCache = Utils.castView(view, R.id.rlCleanCache, "field 'rlCleanCache'", RelativeLayout.class);
    rlCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCheckVersion, "field 'rlCheckVersion' and method 'onViewClicked'");
    target.rlCheckVersion = Utils.castView(view, R.id.rlCheckVersion, "field 'rlCheckVersion'", RelativeLayout.class);
    rlCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMatchContact, "field 'rlMatchContact' and method 'onViewClicked'");
    target.rlMatchContact = Utils.castView(view, R.id.rlMatchContact, "field 'rlMatchContact'", RelativeLayout.class);
    rlMatchContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This binding is listener-only: no activity field receives the view, yet a kept reference is
    // still needed for unbind.
    view = Utils.findRequiredView(source, R.id.rl_user_avatar, "method 'onViewClicked'");
    rl_user_avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onViewClicked'");
    ll_nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // this.target is cleared on the next line, so a repeated unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvNickname = null;
    target.tvPhoneNo = null;
    target.tvZMF = null;
    target.rlSetLoginPwd = null;
    target.rlSetPayPwd = null;
    target.rlCleanCache = null;
    target.btnLogout = null;
    target.tvVersion = null;
    target.rlCheckVersion = null;
    target.rlMatchContact = null;

    // The anonymous listeners, not the fields above, hold the activity. Removing them through the
    // kept views breaks that link, and the views are then dropped from this binding as well.
    tvZMFView.setOnClickListener(null);
    tvZMFView = null;
    rlSetLoginPwdView.setOnClickListener(null);
    rlSetLoginPwdView = null;
    rlSetPayPwdView.setOnClickListener(null);
    rlSetPayPwdView = null;
    rlCleanCacheView.setOnClickListener(null);
    rlCleanCacheView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlCheckVersionView.setOnClickListener(null);
    rlCheckVersionView = null;
    rlMatchContactView.setOnClickListener(null);
    rlMatchContactView = null;
    rl_user_avatarView.setOnClickListener(null);
    rl_user_avatarView = null;
    ll_nicknameView.setOnClickListener(null);
    ll_nicknameView = null;
  }
}
