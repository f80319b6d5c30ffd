/*
 * Binds ContactsFragment's add-friend icon and button, its empty-state layout and its contact list
 * stub onto the fragment. Clicks on the two add controls go through debounced listeners to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.zalvolin.cdh.qianbeile.friend.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  private View ivAddFriendView;
  private View btnAddFriendView;

  /**
   * Only a source-view constructor exists, so the caller must pass the inflated view that contains
   * all four ids.
   */
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivAddFriend, "field 'ivAddFriend' and method 'onViewClicked'");
    target.ivAddFriend = Utils.castView(view, R.id.ivAddFriend, "field 'ivAddFriend'", ImageView.class);
    ivAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set on the empty-state layout or the stub, so no View field is kept for them
    // here.
    target.llNoFriend = Utils.findRequiredViewAsType(source, R.id.llNoFriend, "field 'llNoFriend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddFriend, "field 'btnAddFriend' and method 'onViewClicked'");
    target.btnAddFriend = Utils.castView(view, R.id.btnAddFriend, "field 'btnAddFriend'", Button.class);
    btnAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A ViewStub leaves the hierarchy once inflated, so this field keeps pointing at the stub
    // object, not at the inflated content.
    target.stubContactList = Utils.findRequiredViewAsType(source, R.id.stubContactList, "field 'stubContactList'", ViewStub.class);
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddFriend = null;
    target.llNoFriend = null;
    target.btnAddFriend = null;
    target.stubContactList = null;

    // Removing the listeners drops their hold on the fragment before the references are cleared.
    ivAddFriendView.setOnClickListener(null);
    ivAddFriendView = null;
    btnAddFriendView.setOnClickListener(null);
    btnAddFriendView = null;
  }
}
