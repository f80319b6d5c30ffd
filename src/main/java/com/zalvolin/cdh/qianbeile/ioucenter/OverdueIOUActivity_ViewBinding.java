/*
 * Looks up refreshView in the activity's window, or in a given view, and assigns it to the
 * activity's field. unbind clears that field and can run only once.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.refresh.PullLoadMoreRecyclerView;
import com.zalvolin.cdh.qianbeile.R;

public class OverdueIOUActivity_ViewBinding implements Unbinder {
  private OverdueIOUActivity target;

  public OverdueIOUActivity_ViewBinding(OverdueIOUActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverdueIOUActivity_ViewBinding(OverdueIOUActivity target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    OverdueIOUActivity target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
  }
}
