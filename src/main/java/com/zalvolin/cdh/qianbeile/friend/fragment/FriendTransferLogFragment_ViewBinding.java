/*
 * Binds FriendTransferLogFragment's refresh list and its two total labels from the inflated
 * layout, throwing if any of them is missing or has the wrong type; unbind nulls all three fields
 * so the fragment no longer holds views that are gone.
 */
package com.zalvolin.cdh.qianbeile.friend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;

public class FriendTransferLogFragment_ViewBinding implements Unbinder {
  private FriendTransferLogFragment target;

  public FriendTransferLogFragment_ViewBinding(FriendTransferLogFragment target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullLoadMoreRecyclerView.class);
    target.tvOutMoney = Utils.findRequiredViewAsType(source, R.id.tvOutMoney, "field 'tvOutMoney'", TextView.class);
    target.tvInMoney = Utils.findRequiredViewAsType(source, R.id.tvInMoney, "field 'tvInMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendTransferLogFragment target = this.target;
    // Unbind works once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.tvOutMoney = null;
    target.tvInMoney = null;
  }
}
