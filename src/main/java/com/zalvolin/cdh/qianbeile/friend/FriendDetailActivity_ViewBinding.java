/*
 * Binds FriendDetailActivity's views. Each required view is looked up in the source view, cast to
 * its field type and stored on the activity. The clickable ones get a debounced listener that
 * forwards to onViewClicked. Those clickable views are also kept here so unbind can detach their
 * listeners. unbind then clears every field and the target, after which a second unbind throws.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.projectbase.widget.MyTabView;
import com.zalvolin.cdh.qianbeile.R;

public class FriendDetailActivity_ViewBinding implements Unbinder {
  private FriendDetailActivity target;

  private View ivBackView;
  private View ivNoticeCenterView;
  private View ivDelFriendView;
  private View btnBorrowReportView;
  private View btnTransferMoneyView;

  /**
   * Searches the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method and appears in the exception thrown when the id is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove this listener after the activity's field has been cleared.
    ivBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, which receives the clicked view to tell
        // them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNoticeCenter, "field 'ivNoticeCenter' and method 'onViewClicked'");
    target.ivNoticeCenter = Utils.castView(view, R.id.ivNoticeCenter, "field 'ivNoticeCenter'", ImageView.class);
    ivNoticeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelFriend, "field 'ivDelFriend' and method 'onViewClicked'");
    target.ivDelFriend = Utils.castView(view, R.id.ivDelFriend, "field 'ivDelFriend'", ImageView.class);
    ivDelFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener, so no View field is kept for them here.
    target.ivFriendAvatar = Utils.findRequiredViewAsType(source, R.id.ivFriendAvatar, "field 'ivFriendAvatar'", ImageView.class);
    target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tvFriendName, "field 'tvFriendName'", TextView.class);
    target.tvIdentityAuth = Utils.findRequiredViewAsType(source, R.id.tvIdentityAuth, "field 'tvIdentityAuth'", TextView.class);
    target.tvBankBind = Utils.findRequiredViewAsType(source, R.id.tvBankBind, "field 'tvBankBind'", TextView.class);
    target.tvOverDay = Utils.findRequiredViewAsType(source, R.id.tvOverDay, "field 'tvOverDay'", TextView.class);
    target.tabFriendIOU = Utils.findRequiredViewAsType(source, R.id.tabFriendIOU, "field 'tabFriendIOU'", MyTabView.class);
    view = Utils.findRequiredView(source, R.id.btnBorrowReport, "field 'btnBorrowReport' and method 'onViewClicked'");
    target.btnBorrowReport = Utils.castView(view, R.id.btnBorrowReport, "field 'btnBorrowReport'", Button.class);
    btnBorrowReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTransferMoney, "field 'btnTransferMoney' and method 'onViewClicked'");
    target.btnTransferMoney = Utils.castView(view, R.id.btnTransferMoney, "field 'btnTransferMoney'", Button.class);
    btnTransferMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind trips it instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views of a layout it no longer uses.
    target.ivBack = null;
    target.ivNoticeCenter = null;
    target.ivDelFriend = null;
    target.ivFriendAvatar = null;
    target.tvFriendName = null;
    target.tvIdentityAuth = null;
    target.tvBankBind = null;
    target.tvOverDay = null;
    target.tabFriendIOU = null;
    target.btnBorrowReport = null;
    target.btnTransferMoney = null;

    // Listeners are removed before the references are dropped, because each one captures the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivNoticeCenterView.setOnClickListener(null);
    ivNoticeCenterView = null;
    ivDelFriendView.setOnClickListener(null);
    ivDelFriendView = null;
    btnBorrowReportView.setOnClickListener(null);
    btnBorrowReportView = null;
    btnTransferMoneyView.setOnClickListener(null);
    btnTransferMoneyView = null;
  }
}
