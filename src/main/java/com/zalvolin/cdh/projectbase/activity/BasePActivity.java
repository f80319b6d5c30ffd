/*
 * Activity base that ties a presenter to the screen. onCreate calls createPresenter after the
 * superclass setup and attaches this activity as V. onDestroy detaches the presenter, and a null
 * presenter is skipped.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.os.Bundle;

import com.zalvolin.cdh.projectbase.presenter.BasePresenter;

/**
 * MVP模式的Activity，onCreate中创建并绑定presenter，onDestroy中解绑
 */

public abstract class BasePActivity<V, P extends BasePresenter<V>> extends BaseTopActivity {
    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked, so subclasses must implement V themselves.
            mPresenter.attach((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
