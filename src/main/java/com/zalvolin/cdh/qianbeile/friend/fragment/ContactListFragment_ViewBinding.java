/*
 * Binds and releases ContactListFragment's list view: the constructor looks up lvContacts in the
 * inflated layout and throws if it is missing or of the wrong type, and unbind clears the field
 * again.
 */
package com.zalvolin.cdh.qianbeile.friend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortIndexListView;

public class ContactListFragment_ViewBinding implements Unbinder {
  private ContactListFragment target;

  public ContactListFragment_ViewBinding(ContactListFragment target, View source) {
    this.target = target;

    target.lvContacts = Utils.findRequiredViewAsType(source, R.id.lvContacts, "field 'lvContacts'", SortIndexListView.class);
  }

  @Override
  public void unbind() {
    ContactListFragment target = this.target;
    // Unbind works once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContacts = null;
  }
}
