/*
 * Finds MoneyTodoLogActivity's record list and total label by id and stores them in its fields. No
 * click listeners are set, so unbind only nulls the two fields and throws if called a second time.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class MoneyTodoLogActivity_ViewBinding implements Unbinder {
  private MoneyTodoLogActivity target;

  public MoneyTodoLogActivity_ViewBinding(MoneyTodoLogActivity target) {
    // The decor view is the root that the ids are searched from.
    this(target, target.getWindow().getDecorView());
  }

  public MoneyTodoLogActivity_ViewBinding(MoneyTodoLogActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MoneyTodoLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.tvTotalMoney = null;
  }
}
