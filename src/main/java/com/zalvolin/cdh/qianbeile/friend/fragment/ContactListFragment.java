package com.zalvolin.cdh.qianbeile.friend.fragment;

import android.view.View;

import butterknife.BindView;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.friend.adapter.ContactListAdapter;
import com.zalvolin.cdh.qianbeile.friend.bean.ContactInfo;
import com.zalvolin.cdh.qianbeile.widget.sortindexlistview.SortIndexListView;

import java.util.List;

public class ContactListFragment extends BaseFragment {

    @BindView(R.id.lvContacts)
    SortIndexListView lvContacts;

    public List<ContactInfo> data;

    /**
     * The list is kept by reference and handed straight to the adapter when the view is built.
     */
    public static ContactListFragment getInstance(List<ContactInfo> data){
        ContactListFragment fragment = new ContactListFragment();
        fragment.data = data;
        return  fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_index_list;
    }

    @Override
    protected void init(View rootView) {
        // data must already be set here, because init reads it once to build the adapter.
        lvContacts.setSourceDateList(new ContactListAdapter(activity, data));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, since this fragment only displays the list it was given.
        return null;
    }
}
