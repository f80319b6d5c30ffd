/*
 * Connects FriendListActivity's search field and sortable index list to their views, and nulls
 * both fields again on unbind.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortIndexListView;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target, View source) {
    this.target = target;

    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must hold both views with these types.
    target.lvFriend = Utils.findRequiredViewAsType(source, R.id.lvFriend, "field 'lvFriend'", SortIndexListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListActivity target = this.target;
    // Guards against a second unbind: target is cleared right after this check, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.lvFriend = null;
  }
}
