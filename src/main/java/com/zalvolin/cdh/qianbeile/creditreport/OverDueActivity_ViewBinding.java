/*
 * Binds OverDueActivity's refreshView field to the layout view with that id. unbind then nulls the
 * field and drops the target.
 */
package com.zalvolin.cdh.qianbeile.creditreport;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;

public class OverDueActivity_ViewBinding implements Unbinder {
  private OverDueActivity target;

  public OverDueActivity_ViewBinding(OverDueActivity target) {
    // With no explicit source view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public OverDueActivity_ViewBinding(OverDueActivity target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    OverDueActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
  }
}
