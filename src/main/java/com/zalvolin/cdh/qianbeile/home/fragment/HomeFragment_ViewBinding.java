/*
 * Connects a HomeFragment's view fields to its inflated layout and routes nine tappable views to
 * its single onViewClicked handler. The constructor looks up each id under the given root, stores
 * typed views on the fragment and, for clickable ones, also keeps the raw View here so unbind can
 * detach the listener later. unbind clears the fragment's fields and those listeners and may run
 * only once; a second call throws. There is no one-argument constructor, so the caller must pass
 * the fragment's root view.
 */
package com.zalvolin.cdh.qianbeile.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalvolin.cdh.qianbeile.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  private HomeFragment target;

  /**
   * This and the eight View fields below hold the clickable views only, so unbind can clear their
   * listeners after the fragment's own fields are nulled.
   */
  private View llMyInView;

  private View btnIOUOutView;

  private View llMyOutView;

  private View btnIOUInView;

  private View ivBorrowMoneyView;

  private View llLoanLogView;

  private View llLoanMarketView;

  private View llAdvanIntroView;

  private View llFAQView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, so the layout must contain every id bound here.
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.bannerHome, "field 'bannerHome'", ConvenientBanner.class);
    target.tvBorrowOutMoney = Utils.findRequiredViewAsType(source, R.id.tvBorrowOutMoney, "field 'tvBorrowOutMoney'", TextView.class);
    target.tvBorrowOutCount = Utils.findRequiredViewAsType(source, R.id.tvBorrowOutCount, "field 'tvBorrowOutCount'", TextView.class);
    // The description string names both the field and the method, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.llMyIn, "field 'llMyIn' and method 'onViewClicked'");
    target.llMyIn = Utils.castView(view, R.id.llMyIn, "field 'llMyIn'", LinearLayout.class);
    // Kept separately from target.llMyIn so the listener can still be removed after that field is
    // cleared.
    llMyInView = view;
    // ButterKnife's debouncing listener drops a click that comes too soon after the previous one,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the tapped view, so it can branch on that view's id; all nine
        // listeners call the same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIOUOut, "field 'btnIOUOut' and method 'onViewClicked'");
    target.btnIOUOut = Utils.castView(view, R.id.btnIOUOut, "field 'btnIOUOut'", Button.class);
    btnIOUOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields like this get no listener and no kept View.
    target.tvBorrowInMoney = Utils.findRequiredViewAsType(source, R.id.tvBorrowInMoney, "field 'tvBorrowInMoney'", TextView.class);
    target.tvBorrowInCount = Utils.findRequiredViewAsType(source, R.id.tvBorrowInCount, "field 'tvBorrowInCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMyOut, "field 'llMyOut' and method 'onViewClicked'");
    target.llMyOut = Utils.castView(view, R.id.llMyOut, "field 'llMyOut'", LinearLayout.class);
    llMyOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIOUIn, "field 'btnIOUIn' and method 'onViewClicked'");
    target.btnIOUIn = Utils.castView(view, R.id.btnIOUIn, "field 'btnIOUIn'", Button.class);
    btnIOUInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBorrowMoney, "field 'ivBorrowMoney' and method 'onViewClicked'");
    target.ivBorrowMoney = Utils.castView(view, R.id.ivBorrowMoney, "field 'ivBorrowMoney'", ImageView.class);
    ivBorrowMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoanLog, "field 'llLoanLog' and method 'onViewClicked'");
    target.llLoanLog = Utils.castView(view, R.id.llLoanLog, "field 'llLoanLog'", LinearLayout.class);
    llLoanLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoanMarket, "field 'llLoanMarket' and method 'onViewClicked'");
    target.llLoanMarket = Utils.castView(view, R.id.llLoanMarket, "field 'llLoanMarket'", LinearLayout.class);
    llLoanMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAdvanIntro, "field 'llAdvanIntro' and method 'onViewClicked'");
    target.llAdvanIntro = Utils.castView(view, R.id.llAdvanIntro, "field 'llAdvanIntro'", LinearLayout.class);
    llAdvanIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFAQ, "field 'llFAQ' and method 'onViewClicked'");
    target.llFAQ = Utils.castView(view, R.id.llFAQ, "field 'llFAQ'", LinearLayout.class);
    llFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a TextView with no listener; the layout element must be a TextView or the cast
    // throws.
    target.llLoanLogIv = Utils.findRequiredViewAsType(source, R.id.llLoanLogIv, "field 'llLoanLogIv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target field is nulled just below, so a second unbind stops here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the views be reclaimed while the fragment
    // object itself may live on.
    target.bannerHome = null;
    target.tvBorrowOutMoney = null;
    target.tvBorrowOutCount = null;
    target.llMyIn = null;
    target.btnIOUOut = null;
    target.tvBorrowInMoney = null;
    target.tvBorrowInCount = null;
    target.llMyOut = null;
    target.btnIOUIn = null;
    target.ivBorrowMoney = null;
    target.llLoanLog = null;
    target.llLoanMarket = null;
    target.llAdvanIntro = null;
    target.llFAQ = null;
    target.llLoanLogIv = null;

    // Listeners are cleared through the kept views, because the matching fragment fields were
    // nulled above.
    llMyInView.setOnClickListener(null);
    llMyInView = null;
    btnIOUOutView.setOnClickListener(null);
    btnIOUOutView = null;
    llMyOutView.setOnClickListener(null);
    llMyOutView = null;
    btnIOUInView.setOnClickListener(null);
    btnIOUInView = null;
    ivBorrowMoneyView.setOnClickListener(null);
    ivBorrowMoneyView = null;
    llLoanLogView.setOnClickListener(null);
    llLoanLogView = null;
    llLoanMarketView.setOnClickListener(null);
    llLoanMarketView = null;
    llAdvanIntroView.setOnClickListener(null);
    llAdvanIntroView = null;
    llFAQView.setOnClickListener(null);
    llFAQView = null;
  }
}
