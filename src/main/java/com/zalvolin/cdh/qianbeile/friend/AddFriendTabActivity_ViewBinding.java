/*
 * Connects AddFriendTabActivity's tabAddFriend field to its view and clears it again on unbind;
 * this is the form ButterKnife.bind uses for this activity.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.R;

public class AddFriendTabActivity_ViewBinding implements Unbinder {
  private AddFriendTabActivity target;

  @UiThread
  public AddFriendTabActivity_ViewBinding(AddFriendTabActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendTabActivity_ViewBinding(AddFriendTabActivity target, View source) {
    this.target = target;

    target.tabAddFriend = Utils.findRequiredViewAsType(source, R.id.tabAddFriend, "field 'tabAddFriend'", MyTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendTabActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabAddFriend = null;
  }
}
