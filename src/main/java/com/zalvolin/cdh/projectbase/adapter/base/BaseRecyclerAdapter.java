/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates the layout registered for the view
 * type into a ViewHolder. onBindViewHolder wires the optional item-click listener and then hands
 * the holder, item and position to onBind. The backing list is held by reference and is never
 * null. remove changes that list and notifies the RecyclerView of the removed position.
 */
package com.zalvolin.cdh.projectbase.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView通用适配器：子类在构造方法中用putItemLayoutId注册布局，在onBind中填充数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    private List<T> mData;
    /**
     * Every view type that getItemViewType can return must be registered here, because get returns
     * 0 for a missing key.
     */
    private SparseIntArray layoutIds = new SparseIntArray();
    private OnRecyclerItemClickListener mListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        setmData(data);
    }

    /**
     * 注册viewType对应的布局
     */
    protected void putItemLayoutId(int viewType, int layoutResId) {
        layoutIds.put(viewType, layoutResId);
    }

    public abstract void onBind(ViewHolder holder, T item, int position);

    /**
     * 子类按数据返回viewType，默认0
     */
    public int getItemViewType(int position, T item) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the item along so that subclasses can choose the type from the data instead of
        // only from the position.
        return getItemViewType(position, mData.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutIds.get(viewType), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item click is wired before onBind, so a listener set in onBind wins.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects removals made after
                    // binding; it can be NO_POSITION (-1) while the holder is being removed.
                    mListener.onRecyclerItemClicked(BaseRecyclerAdapter.this, v, holder.getAdapterPosition());
                }
            });
        }
        onBind(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getmData() {
        return mData;
    }

    public void setmData(List<T> data) {
        // Null becomes an empty list, so getItemCount and remove never see null. This setter does
        // not notify the RecyclerView, and edits made to the passed list from outside also need a
        // notify call.
        mData = data == null ? new ArrayList<T>() : data;
    }

    public void remove(T item) {
        // indexOf compares with equals and finds only the first match, so one duplicate is removed
        // per call; an item that is not in the list changes nothing.
        int position = mData.indexOf(item);
        if (position >= 0) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClicked(BaseRecyclerAdapter parent, View view, int position);
    }
}
