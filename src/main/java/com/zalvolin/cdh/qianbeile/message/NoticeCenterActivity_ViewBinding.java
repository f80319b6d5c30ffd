/*
 * Binds the tab view of NoticeCenterActivity from its layout and releases it again. The
 * one-argument constructor looks it up in the window's decor view; unbind clears the saved target
 * and the field, so a second unbind throws IllegalStateException.
 */
package com.zalvolin.cdh.qianbeile.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.R;

public class NoticeCenterActivity_ViewBinding implements Unbinder {
  private NoticeCenterActivity target;

  @UiThread
  public NoticeCenterActivity_ViewBinding(NoticeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeCenterActivity_ViewBinding(NoticeCenterActivity target, View source) {
    this.target = target;

    // Fails at bind time if the view is missing or not a MyTabView.
    target.tabNotice = Utils.findRequiredViewAsType(source, R.id.tabNotice, "field 'tabNotice'", MyTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabNotice = null;
  }
}
