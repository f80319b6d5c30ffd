/*
 * Binds IOUCenterActivity's tab widget to its layout view and clears it on unbind. It can be
 * unbound only once.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.R;

public class IOUCenterActivity_ViewBinding implements Unbinder {
  private IOUCenterActivity target;

  public IOUCenterActivity_ViewBinding(IOUCenterActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public IOUCenterActivity_ViewBinding(IOUCenterActivity target, View source) {
    this.target = target;

    target.tabIOU = Utils.findRequiredViewAsType(source, R.id.tabIOU, "field 'tabIOU'", MyTabView.class);
  }

  @Override
  public void unbind() {
    final IOUCenterActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabIOU = null;
  }
}
