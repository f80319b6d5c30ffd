/*
 * Looks up BindBankActivity's views by id, stores them in its fields, and routes clicks on the
 * next button to onViewClicked. The one-argument constructor searches from the window's decor
 * view. unbind clears the fields and the click listener and can run only once: it nulls target
 * first and throws if target is already null.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener after the activity's fields are
   * nulled.
   */
  private View view2131689635;

  public BindBankActivity_ViewBinding(BindBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    View view;
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.edRealName = Utils.findRequiredViewAsType(source, R.id.edRealName, "field 'edRealName'", EditText.class);
    target.edIDNo = Utils.findRequiredViewAsType(source, R.id.edIDNo, "field 'edIDNo'", EditText.class);
    target.edBankMobile = Utils.findRequiredViewAsType(source, R.id.edBankMobile, "field 'edBankMobile'", EditText.class);
    // A single lookup serves both the btnNext field, through castView, and the click listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131689635 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edBankNo = Utils.findRequiredViewAsType(source, R.id.edBankNo, "field 'edBankNo'", EditText.class);
  }

  @Override
  public void unbind() {
    BindBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardType = null;
    target.edRealName = null;
    target.edIDNo = null;
    target.edBankMobile = null;
    target.btnNext = null;
    target.edBankNo = null;

    // Removing the listener drops the anonymous object that refers back to the activity.
    view2131689635.setOnClickListener(null);
    view2131689635 = null;
  }
}
