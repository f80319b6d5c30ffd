/*
 * Base fragment for an MVP split. onCreate asks the subclass for a presenter and attaches the
 * fragment to it as the view. onCreateView inflates getLayoutId, binds ButterKnife fields and then
 * calls init. onDestroy detaches the presenter again.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.presenter.BasePresenter;

import butterknife.ButterKnife;

/**
 * MVP模式的Fragment，onCreate中创建并绑定presenter，onCreateView中加载布局、绑定控件后调用init
 */

public abstract class BaseFragment<V, P extends BasePresenter<V>> extends Fragment {
    protected P presenter;
    public Activity activity;
    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void init(View rootView);

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // createPresenter may return null, and every later use checks for that.
        presenter = createPresenter();
        if (presenter != null) {
            // The cast to V is unchecked at runtime, so the subclass itself must implement V.
            presenter.attach((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding runs before init so that annotated fields are already set when init uses them.
        ButterKnife.bind(this, rootView);
        init(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * getView and setText search rootView, so they only work after onCreateView has run; before
     * that rootView is null.
     */
    protected <T extends View> T getView(int id) {
        return (T) rootView.findViewById(id);
    }

    protected void setText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }
}
