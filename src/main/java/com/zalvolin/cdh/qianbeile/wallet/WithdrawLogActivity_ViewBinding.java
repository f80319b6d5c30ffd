/*
 * Attaches WithdrawLogActivity's only bound view, the refresh list, by id and clears it again on
 * unbind. A second unbind throws because the first call clears target.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;

public class WithdrawLogActivity_ViewBinding implements Unbinder {
  private WithdrawLogActivity target;

  /**
   * Looks up the view under the window's decor view, so setContentView must be called first.
   */
  public WithdrawLogActivity_ViewBinding(WithdrawLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawLogActivity_ViewBinding(WithdrawLogActivity target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    WithdrawLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
  }
}
