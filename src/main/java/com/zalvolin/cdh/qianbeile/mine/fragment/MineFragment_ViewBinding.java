/*
 * Binds MineFragment's fields to views under the fragment's inflated root and sends every tap on
 * the profile and menu rows to the fragment's single onViewClicked(View). There is only the
 * two-argument constructor, because a fragment has no window to search; the caller must pass the
 * view it inflated. Each row view is stored on the fragment and also kept in a private field here.
 * That lets unbind strip the listeners after it has nulled the fragment's references.
 */
package com.zalvolin.cdh.qianbeile.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvolin.cdh.qianbeile.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it for null to reject a second call.
   */
  private MineFragment target;

  /**
   * There is one kept view per clickable row. unbind needs these because it nulls the fragment's
   * own fields first, so those fields can no longer reach the listeners.
   */
  private View llPersonalInfoView;

  private View llAuthView;

  private View llRaiseLimitView;

  private View llCreditReportView;

  private View llIOUCenterView;

  private View llMyPurseView;

  private View llInviteView;

  private View llFeedbackView;

  private View llAboutView;

  private View llFAQView;

  /**
   * source must be the fragment's root view. A lookup throws IllegalStateException, naming the
   * field, if its id is absent or the view is of another class, and listeners set before the
   * failure stay attached.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // These display-only views are looked up and cast in one step, with no listener and no kept
    // reference.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.ivUserAvatar, "field 'ivUserAvatar'", RoundedImageView.class);
    target.ivLabelAuth = Utils.findRequiredViewAsType(source, R.id.ivLabelAuth, "field 'ivLabelAuth'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvAuthStr = Utils.findRequiredViewAsType(source, R.id.tvAuthStr, "field 'tvAuthStr'", TextView.class);
    // Found as a plain View first, so the same object can be cast into the fragment's field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.llPersonalInfo, "field 'llPersonalInfo' and method 'onViewClicked'");
    // llPersonalInfo is cast to LinearLayout while every other row is RelativeLayout. Changing a
    // row's layout class in the layout must be matched in the fragment's field type, or castView
    // throws.
    target.llPersonalInfo = Utils.castView(view, R.id.llPersonalInfo, "field 'llPersonalInfo'", LinearLayout.class);
    llPersonalInfoView = view;
    // The anonymous listener captures target directly, so the view keeps the fragment reachable
    // until unbind clears it. DebouncingOnClickListener ignores a further tap until its shared
    // flag is re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls this same handler, so it must branch on the clicked view's id to know
        // which row fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAuth, "field 'llAuth' and method 'onViewClicked'");
    target.llAuth = Utils.castView(view, R.id.llAuth, "field 'llAuth'", RelativeLayout.class);
    llAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRaiseLimit, "field 'llRaiseLimit' and method 'onViewClicked'");
    target.llRaiseLimit = Utils.castView(view, R.id.llRaiseLimit, "field 'llRaiseLimit'", RelativeLayout.class);
    llRaiseLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCreditReport, "field 'llCreditReport' and method 'onViewClicked'");
    target.llCreditReport = Utils.castView(view, R.id.llCreditReport, "field 'llCreditReport'", RelativeLayout.class);
    llCreditReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIOUCenter, "field 'llIOUCenter' and method 'onViewClicked'");
    target.llIOUCenter = Utils.castView(view, R.id.llIOUCenter, "field 'llIOUCenter'", RelativeLayout.class);
    llIOUCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyPurse, "field 'llMyPurse' and method 'onViewClicked'");
    target.llMyPurse = Utils.castView(view, R.id.llMyPurse, "field 'llMyPurse'", RelativeLayout.class);
    llMyPurseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInvite, "field 'llInvite' and method 'onViewClicked'");
    target.llInvite = Utils.castView(view, R.id.llInvite, "field 'llInvite'", RelativeLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFeedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.llFeedback, "field 'llFeedback'", RelativeLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbout, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.llAbout, "field 'llAbout'", RelativeLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFAQ, "field 'llFAQ' and method 'onViewClicked'");
    target.llFAQ = Utils.castView(view, R.id.llFAQ, "field 'llFAQ'", RelativeLayout.class);
    llFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // this.target is nulled on the next line, so a repeated unbind throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references into the old view tree. This matters on Android when a
    // fragment's view is destroyed while the fragment object lives on.
    target.ivUserAvatar = null;
    target.ivLabelAuth = null;
    target.tvUserName = null;
    target.tvAuthStr = null;
    target.llPersonalInfo = null;
    target.llAuth = null;
    target.llRaiseLimit = null;
    target.llCreditReport = null;
    target.llIOUCenter = null;
    target.llMyPurse = null;
    target.llInvite = null;
    target.llFeedback = null;
    target.llAbout = null;
    target.llFAQ = null;

    // Listener removal has to go through the kept views, since the fragment fields were just
    // nulled. Removing each listener releases the target it captured.
    llPersonalInfoView.setOnClickListener(null);
    llPersonalInfoView = null;
    llAuthView.setOnClickListener(null);
    llAuthView = null;
    llRaiseLimitView.setOnClickListener(null);
    llRaiseLimitView = null;
    llCreditReportView.setOnClickListener(null);
    llCreditReportView = null;
    llIOUCenterView.setOnClickListener(null);
    llIOUCenterView = null;
    llMyPurseView.setOnClickListener(null);
    llMyPurseView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llFAQView.setOnClickListener(null);
    llFAQView = null;
  }
}
