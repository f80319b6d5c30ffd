/*
 * Binds MatchContactActivity's back text and match button onto the activity and routes clicks from
 * both through debounced listeners to onViewClicked. unbind detaches the listeners and clears the
 * fields, and may run only once.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class MatchContactActivity_ViewBinding implements Unbinder {
  private MatchContactActivity target;

  private View tvBackView;
  private View btnMatchContactView;

  /**
   * Uses the window decor view as the search root, so the layout must already be set.
   */
  public MatchContactActivity_ViewBinding(MatchContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchContactActivity_ViewBinding(final MatchContactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Each click reaches onViewClicked with the clicked view, which is how the activity tells the
    // two controls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMatchContact, "field 'btnMatchContact' and method 'onViewClicked'");
    target.btnMatchContact = Utils.castView(view, R.id.btnMatchContact, "field 'btnMatchContact'", Button.class);
    btnMatchContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchContactActivity target = this.target;
    // A second unbind throws rather than touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.btnMatchContact = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnMatchContactView.setOnClickListener(null);
    btnMatchContactView = null;
  }
}
