/*
 * Binds FriendBorrowLogFragment's refresh list and statistics text from the inflated layout,
 * throwing if either view is missing or has the wrong type; unbind nulls both fields so the
 * fragment no longer holds views that are gone.
 */
package com.zalvolin.cdh.qianbeile.friend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;

public class FriendBorrowLogFragment_ViewBinding implements Unbinder {
  private FriendBorrowLogFragment target;

  public FriendBorrowLogFragment_ViewBinding(FriendBorrowLogFragment target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullLoadMoreRecyclerView.class);
    target.tvBorrowStatistics = Utils.findRequiredViewAsType(source, R.id.tvBorrowStatistics, "field 'tvBorrowStatistics'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendBorrowLogFragment target = this.target;
    // Unbind works once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.tvBorrowStatistics = null;
  }
}
