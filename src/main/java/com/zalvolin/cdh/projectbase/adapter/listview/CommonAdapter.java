/*
 * Adapter for ListView and GridView with a single row layout. getView gets a recycled or new
 * listview ViewHolder, passes it to the subclass's conver with the item and position, and returns
 * the holder's view.
 */
package com.zalvolin.cdh.projectbase.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView通用适配器，子类实现conver填充一行
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    private int itemLayoutId;

    public CommonAdapter(Context context, List<T> data, int itemLayoutId) {
        this.mContext = context;
        // The list is kept by reference and may be null; getCount treats null as an empty list.
        this.mData = data;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void conver(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, itemLayoutId);
        conver(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
