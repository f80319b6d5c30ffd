/*
 * Connects RealAuthActivity's identity form to its layout. Text inputs are assigned directly,
 * while the three card images and the submit button also get tap listeners that all call the
 * activity's onViewClicked(View). The constructor must run after the activity's content view is
 * set. unbind may be called once; it nulls the fields and then removes the listeners.
 */
package com.zalvolin.cdh.qianbeile.realauth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class RealAuthActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which is how a second unbind is detected.
   */
  private RealAuthActivity target;

  /**
   * These views are kept solely so unbind can clear their listeners.
   */
  private View ivCardFrontView;

  private View ivCardBackView;

  private View btnSubmitView;

  private View ivCardHandView;

  public RealAuthActivity_ViewBinding(RealAuthActivity target) {
    // Searches from the decor view, so the layout has to be set already; a missing id throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public RealAuthActivity_ViewBinding(final RealAuthActivity target, View source) {
    this.target = target;

    View view;
    target.edRealName = Utils.findRequiredViewAsType(source, R.id.edRealName, "field 'edRealName'", EditText.class);
    target.edCardNo = Utils.findRequiredViewAsType(source, R.id.edCardNo, "field 'edCardNo'", EditText.class);
    // The card images share the handler with btnSubmit, so onViewClicked must tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.ivCardFront, "field 'ivCardFront' and method 'onViewClicked'");
    target.ivCardFront = Utils.castView(view, R.id.ivCardFront, "field 'ivCardFront'", ImageView.class);
    ivCardFrontView = view;
    // The listener captures the final target. The debouncing base class drops a repeat tap that
    // comes before its shared flag resets on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCardBack, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.ivCardBack, "field 'ivCardBack'", ImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edQQNo = Utils.findRequiredViewAsType(source, R.id.edQQNo, "field 'edQQNo'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.edAddress, "field 'edAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCardHand, "field 'ivCardHand' and method 'onViewClicked'");
    target.ivCardHand = Utils.castView(view, R.id.ivCardHand, "field 'ivCardHand'", ImageView.class);
    ivCardHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, made after all listeners are attached, so a failure here leaves
    // those listeners set on their views.
    target.editSesameSeed = Utils.findRequiredViewAsType(source, R.id.editSesameSeed, "field 'editSesameSeed'", EditText.class);
  }

  @Override
  public void unbind() {
    RealAuthActivity target = this.target;
    // Makes unbind run only once: the next line clears this.target, so any second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edRealName = null;
    target.edCardNo = null;
    target.ivCardFront = null;
    target.ivCardBack = null;
    target.edQQNo = null;
    target.edAddress = null;
    target.btnSubmit = null;
    target.ivCardHand = null;
    target.editSesameSeed = null;

    // Listeners go last. Each one holds the activity through the captured target, so skipping this
    // would keep the activity reachable from its views.
    ivCardFrontView.setOnClickListener(null);
    ivCardFrontView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivCardHandView.setOnClickListener(null);
    ivCardHandView = null;
  }
}
