/*
 * Binds InputBankNoActivity's bank-number input and its next button. Clicks on next go to the
 * no-argument onViewClicked(), and unbind clears both fields and the listener, throwing if it is
 * called again.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class InputBankNoActivity_ViewBinding implements Unbinder {
  private InputBankNoActivity target;

  /**
   * Kept apart from target.btnNext because unbind nulls that field before it removes the listener.
   */
  private View btnNextView;

  public InputBankNoActivity_ViewBinding(InputBankNoActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public InputBankNoActivity_ViewBinding(final InputBankNoActivity target, View source) {
    this.target = target;

    View view;
    target.edBankNo = Utils.findRequiredViewAsType(source, R.id.edBankNo, "field 'edBankNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InputBankNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw.
    this.target = null;

    target.edBankNo = null;
    target.btnNext = null;

    // Removing the listener releases the activity held by the anonymous listener.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
