/*
 * Binds and releases the tabView field of BorrowLendActivity. The one-argument constructor
 * searches from the window's decor view. The two-argument constructor fetches tab_view as a
 * MyTabView and fails if it is absent or of another type. unbind clears the target first, so a
 * second call throws.
 */
package com.zalvolin.cdh.qianbeile.creditreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.R;

public class BorrowLendActivity_ViewBinding implements Unbinder {
  private BorrowLendActivity target;

  @UiThread
  public BorrowLendActivity_ViewBinding(BorrowLendActivity target) {
    // Uses the decor view as the search root so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowLendActivity_ViewBinding(BorrowLendActivity target, View source) {
    this.target = target;

    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", MyTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowLendActivity target = this.target;
    // The first unbind sets target to null, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView = null;
  }
}
