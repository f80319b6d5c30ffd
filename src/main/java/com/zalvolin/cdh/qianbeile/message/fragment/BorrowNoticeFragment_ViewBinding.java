/*
 * Binds the fragment's swipe layout and three RecyclerViews to the views with matching ids under
 * source, casting each to its field type. unbind clears those fields again.
 */
package com.zalvolin.cdh.qianbeile.message.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class BorrowNoticeFragment_ViewBinding implements Unbinder {
  private BorrowNoticeFragment target;

  public BorrowNoticeFragment_ViewBinding(BorrowNoticeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing, so any layout used with this fragment
    // must contain all four views.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    target.rvBorrowOver = Utils.findRequiredViewAsType(source, R.id.rvBorrowOver, "field 'rvBorrowOver'", RecyclerView.class);
    target.rvBorrowSoon = Utils.findRequiredViewAsType(source, R.id.rvBorrowSoon, "field 'rvBorrowSoon'", RecyclerView.class);
    target.rvBorrowTrade = Utils.findRequiredViewAsType(source, R.id.rvBorrowTrade, "field 'rvBorrowTrade'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BorrowNoticeFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.rvBorrowOver = null;
    target.rvBorrowSoon = null;
    target.rvBorrowTrade = null;
  }
}
