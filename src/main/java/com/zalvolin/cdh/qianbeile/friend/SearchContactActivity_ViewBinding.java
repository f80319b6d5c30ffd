/*
 * Connects SearchContactActivity's annotated fields to views in a layout and routes clicks on the
 * cancel text to onViewClicked. The one-argument constructor searches the activity's decor view.
 * unbind may be called only once: it clears the fields and the click listener so this object no
 * longer references the activity's views.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortIndexListView;

public class SearchContactActivity_ViewBinding implements Unbinder {
    private SearchContactActivity target;

    /**
     * Kept only so that unbind can detach the click listener it installed on the cancel view.
     */
    private View view2131689770;

    public SearchContactActivity_ViewBinding(SearchContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchContactActivity_ViewBinding(final SearchContactActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is absent or has the
        // wrong type, so a layout that lacks any of these views cannot bind.
        target.edSearchPhone = Utils.findRequiredViewAsType(source, R.id.edSearchPhone, "field 'edSearchPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSearchCancel, "field 'tvSearchCancel' and method 'onViewClicked'");
        target.tvSearchCancel = Utils.castView(view, R.id.tvSearchCancel, "field 'tvSearchCancel'", TextView.class);
        view2131689770 = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
        target.lvContacts = Utils.findRequiredViewAsType(source, R.id.lvContacts, "field 'lvContacts'", SortIndexListView.class);
        target.btnSendInvite = Utils.findRequiredViewAsType(source, R.id.btnSendInvite, "field 'btnSendInvite'", Button.class);
        target.llSendSMS = Utils.findRequiredViewAsType(source, R.id.llSendSMS, "field 'llSendSMS'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchContactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edSearchPhone = null;
        target.tvSearchCancel = null;
        target.llTip = null;
        target.lvContacts = null;
        target.btnSendInvite = null;
        target.llSendSMS = null;

        view2131689770.setOnClickListener(null);
        view2131689770 = null;
    }
}
