package com.zalvolin.cdh.qianbeile.friend.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.adapter.ContactListAdapter;
import com.zalvolin.cdh.qianbeile.friend.bean.ContactInfo;
import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortIndexListView;

import java.util.ArrayList;
import java.util.List;

public class ContactListFragment extends BaseFragment {

    @BindView(R.id.lvContacts)
    SortIndexListView lvContacts;

    public List<ContactInfo> data;

    /**
     * The list is kept by reference and handed straight to the adapter when the view is built. A
     * copy goes into the arguments, which the system hands back to a fragment it recreates.
     */
    public static ContactListFragment getInstance(List<ContactInfo> data){
        ContactListFragment fragment = new ContactListFragment();
        fragment.data = data;
        Bundle args = new Bundle();
        args.putSerializable("data", new ArrayList<ContactInfo>(data));
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_index_list;
    }

    @Override
    protected void init(View rootView) {
        // data is set by getInstance, or taken back from the arguments after a recreation.
        if (data == null) {
            data = (List<ContactInfo>) getArguments().getSerializable("data");
        }
        lvContacts.setSourceDateList(new ContactListAdapter(activity, data));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, since this fragment only displays the list it was given.
        return null;
    }
}
