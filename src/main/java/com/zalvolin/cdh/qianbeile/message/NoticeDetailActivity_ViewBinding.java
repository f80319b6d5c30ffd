/*
 * Binds the four notice text views of NoticeDetailActivity and clears them on unbind. Each lookup
 * is required and typed as TextView, so a missing or mismatched view fails at bind time. unbind
 * nulls the saved target first, then the fields, and a second call throws IllegalStateException.
 */
package com.zalvolin.cdh.qianbeile.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // The one-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeTitle, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tvNoticeContent, "field 'tvNoticeContent'", TextView.class);
    target.tvNoticePublish = Utils.findRequiredViewAsType(source, R.id.tvNoticePublish, "field 'tvNoticePublish'", TextView.class);
    target.tvNoticeDate = Utils.findRequiredViewAsType(source, R.id.tvNoticeDate, "field 'tvNoticeDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.tvNoticeTitle = null;
    target.tvNoticeContent = null;
    target.tvNoticePublish = null;
    target.tvNoticeDate = null;
  }
}
