/*
 * Connects CreditReportActivity's view fields and click handlers to its layout, and later releases
 * them. The constructor looks up each required view by id and type and stores it on the activity.
 * Three views get listeners that call creditAuth, borrowLendMore and overDueMore: credit_auth,
 * borrow_lend_more_tv and over_due_more_tv. Those three are also kept here so unbind can detach
 * them. unbind may run only once: it clears the target first, then every field, then the
 * listeners.
 */
package com.zalvolin.cdh.qianbeile.creditreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class CreditReportActivity_ViewBinding implements Unbinder {
  private CreditReportActivity target;

  private View creditAuthView;

  private View borrowLendMoreView;

  private View overDueMoreView;

  @UiThread
  public CreditReportActivity_ViewBinding(CreditReportActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditReportActivity_ViewBinding(final CreditReportActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is looked up untyped, cast to TextView for the
    // field, stored for unbind, then given its listener.
    View view;
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'userNameTv'", TextView.class);
    target.zmxyScoreTv = Utils.findRequiredViewAsType(source, R.id.zmxyscore_tv, "field 'zmxyScoreTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idcard_tv, "field 'idCardTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.realCredit = Utils.findRequiredViewAsType(source, R.id.real_credit, "field 'realCredit'", TextView.class);
    target.zmxyCredit = Utils.findRequiredViewAsType(source, R.id.zmxy_credit, "field 'zmxyCredit'", TextView.class);
    // findRequiredView and castView throw if the id is missing or the view is not a TextView. The
    // message string names the field and method involved in that error.
    view = Utils.findRequiredView(source, R.id.credit_auth, "field 'creditAuth' and method 'creditAuth'");
    target.creditAuth = Utils.castView(view, R.id.credit_auth, "field 'creditAuth'", TextView.class);
    creditAuthView = view;
    // The listener captures the final target. DebouncingOnClickListener ignores a click that
    // follows another too closely, so a fast double tap runs creditAuth only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.creditAuth();
      }
    });
    target.moreAuth = Utils.findRequiredViewAsType(source, R.id.more_auth, "field 'moreAuth'", TextView.class);
    target.borrowLendTv = Utils.findRequiredViewAsType(source, R.id.borrow_lend_tv, "field 'borrowLendTv'", TextView.class);
    target.overDueTv = Utils.findRequiredViewAsType(source, R.id.over_due_tv, "field 'overDueTv'", TextView.class);
    target.blackListTv = Utils.findRequiredViewAsType(source, R.id.black_list_tv, "field 'blackListTv'", TextView.class);
    target.borrowLendRecycler = Utils.findRequiredViewAsType(source, R.id.borrow_lend_recycler, "field 'borrowLendRecycler'", RecyclerView.class);
    target.overDueRecycler = Utils.findRequiredViewAsType(source, R.id.over_due_recycler, "field 'overDueRecycler'", RecyclerView.class);
    target.blackListRecycler = Utils.findRequiredViewAsType(source, R.id.black_list_recycler, "field 'blackListRecycler'", RecyclerView.class);
    // Same pattern as credit_auth: untyped lookup, typed field, stored view and a debounced
    // listener calling borrowLendMore.
    view = Utils.findRequiredView(source, R.id.borrow_lend_more_tv, "field 'borrowLendMoreTv' and method 'borrowLendMore'");
    target.borrowLendMoreTv = Utils.castView(view, R.id.borrow_lend_more_tv, "field 'borrowLendMoreTv'", TextView.class);
    borrowLendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.borrowLendMore();
      }
    });
    // Same pattern again, with the listener calling overDueMore.
    view = Utils.findRequiredView(source, R.id.over_due_more_tv, "field 'overDueMoreTv' and method 'overDueMore'");
    target.overDueMoreTv = Utils.castView(view, R.id.over_due_more_tv, "field 'overDueMoreTv'", TextView.class);
    overDueMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overDueMore();
      }
    });
    // black_list_more_tv is bound as a field only; unlike the other two "more" links, it gets no
    // click handler.
    target.blackListMoreTv = Utils.findRequiredViewAsType(source, R.id.black_list_more_tv, "field 'blackListMoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditReportActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field on the activity is cleared so the activity no longer holds its views.
    target.userNameTv = null;
    target.zmxyScoreTv = null;
    target.phoneTv = null;
    target.idCardTv = null;
    target.locationTv = null;
    target.realCredit = null;
    target.zmxyCredit = null;
    target.creditAuth = null;
    target.moreAuth = null;
    target.borrowLendTv = null;
    target.overDueTv = null;
    target.blackListTv = null;
    target.borrowLendRecycler = null;
    target.overDueRecycler = null;
    target.blackListRecycler = null;
    target.borrowLendMoreTv = null;
    target.overDueMoreTv = null;
    target.blackListMoreTv = null;

    // The listeners capture the activity, so they are removed from the stored views before those
    // references are dropped; otherwise the views would keep the activity reachable.
    creditAuthView.setOnClickListener(null);
    creditAuthView = null;
    borrowLendMoreView.setOnClickListener(null);
    borrowLendMoreView = null;
    overDueMoreView.setOnClickListener(null);
    overDueMoreView = null;
  }
}
