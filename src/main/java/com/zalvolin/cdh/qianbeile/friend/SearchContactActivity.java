/*
 * Lets the user type a phone number and then shows either matching contact rows or an SMS invite
 * panel. onCreate binds the views, and init then asks the presenter to load local contacts and
 * starts watching the search field. Each edit is checked in afterTextChanged, which passes a
 * complete 11-character entry to the presenter's filter. updateView and showSmsInvite each show
 * one of the list and the SMS panel and hide the other.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.adapter.ContactListAdapter;
import com.zalvolin.cdh.qianbeile.friend.bean.ContactInfo;
import com.zalvolin.cdh.qianbeile.friend.presenter.SearchContactPresenter;
import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortIndexListView;

import java.util.List;

public class SearchContactActivity extends BasePActivity<SearchContactActivity, SearchContactPresenter> implements TextWatcher {
    @BindView(R.id.edSearchPhone)
    EditText edSearchPhone;
    @BindView(R.id.tvSearchCancel)
    TextView tvSearchCancel;
    @BindView(R.id.llTip)
    LinearLayout llTip;
    @BindView(R.id.lvContacts)
    SortIndexListView lvContacts;
    @BindView(R.id.btnSendInvite)
    Button btnSendInvite;
    @BindView(R.id.llSendSMS)
    LinearLayout llSendSMS;

    @Override
    protected SearchContactPresenter createPresenter() {
        return new SearchContactPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind, because edSearchPhone stays null until the binding assigns
     * it.
     */
    private void init() {
        mPresenter.loadLoaclContact();
        edSearchPhone.addTextChangedListener(this);
    }


    /**
     * Hides the SMS panel and gives the list a fresh adapter over data, so earlier results are
     * replaced rather than merged.
     */
    public void updateView(List<ContactInfo> data) {
        llSendSMS.setVisibility(View.GONE);
        lvContacts.setVisibility(View.VISIBLE);
        lvContacts.setSourceDateList(new ContactListAdapter(this, data));
    }

    @OnClick(R.id.tvSearchCancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field brings the tip back. Lengths 1 to 10, or above 11, change nothing, so the
        // last result stays on screen until exactly 11 characters are present again.
        if (TextUtils.isEmpty(edSearchPhone.getText().toString())) {
            llTip.setVisibility(View.VISIBLE);
        } else if (edSearchPhone.getText().length() == 11) {
            // search only once a full 11-digit mobile number has been entered
            llTip.setVisibility(View.GONE);
            mPresenter.filter(edSearchPhone.getText().toString());
        }
    }

    public void showSmsInvite(final String phone) {
        lvContacts.setVisibility(View.GONE);
        llSendSMS.setVisibility(View.VISIBLE);
        // The listener is replaced on every call, so the button always invites the number from the
        // latest call.
        btnSendInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.sendSMS(phone);
            }
        });
    }
}
