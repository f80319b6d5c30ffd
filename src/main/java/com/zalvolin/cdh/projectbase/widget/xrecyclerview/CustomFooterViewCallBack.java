/*
 * Hooks receiving the custom footer view when loading more starts, completes, or the no-more flag
 * changes.
 */
package com.zalvolin.cdh.projectbase.widget.xrecyclerview;

import android.view.View;

/**
 * Description: 自定义底部实现
 * 
 */

public interface CustomFooterViewCallBack {
    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
