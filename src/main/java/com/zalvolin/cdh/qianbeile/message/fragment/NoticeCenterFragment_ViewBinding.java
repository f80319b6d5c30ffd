/*
 * Binds the tab view with id tabNotice into the fragment and clears that field on unbind;
 * unbinding twice throws IllegalStateException.
 */
package com.zalvolin.cdh.qianbeile.message.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.R;

public class NoticeCenterFragment_ViewBinding implements Unbinder {
  private NoticeCenterFragment target;

  public NoticeCenterFragment_ViewBinding(NoticeCenterFragment target, View source) {
    this.target = target;

    // The lookup throws when the layout lacks tabNotice, so the field is non-null after
    // construction.
    target.tabNotice = Utils.findRequiredViewAsType(source, R.id.tabNotice, "field 'tabNotice'", MyTabView.class);
  }

  @Override
  public void unbind() {
    NoticeCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabNotice = null;
  }
}
