/*
 * Finds MyBankActivity's card list and add-card label by id, and routes clicks on the label to
 * onViewClicked through a debouncing listener. The label view is kept in its own field so unbind
 * can detach the listener after nulling the activity's fields. A second unbind throws, because
 * target is already null.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  private View view2131689725;

  public MyBankActivity_ViewBinding(MyBankActivity target) {
    // Uses the window's decor view as the root that the ids are searched from.
    this(target, target.getWindow().getDecorView());
  }

  public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAddBank, "field 'tvAddBank' and method 'onViewClicked'");
    target.tvAddBank = Utils.castView(view, R.id.tvAddBank, "field 'tvAddBank'", TextView.class);
    view2131689725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.tvAddBank = null;

    // Detaching the listener drops the anonymous object that refers back to the activity.
    view2131689725.setOnClickListener(null);
    view2131689725 = null;
  }
}
