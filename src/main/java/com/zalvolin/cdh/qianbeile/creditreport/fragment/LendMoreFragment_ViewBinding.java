/*
 * Binds LendMoreFragment's refreshView to the view with that id inside the given source view.
 * unbind nulls the field once and throws on a repeat call.
 */
package com.zalvolin.cdh.qianbeile.creditreport.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;

public class LendMoreFragment_ViewBinding implements Unbinder {
  private LendMoreFragment target;

  public LendMoreFragment_ViewBinding(LendMoreFragment target, View source) {
    this.target = target;

    // Lookup is required: a layout without this id fails here at bind time.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    LendMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
  }
}
