/*
 * A list adapter in which every row is a vertical layout: a letter header above the caller's item
 * layout, with the header shown only on the first row of each run of equal sortLetter values.
 * Subclasses fill in the item part in cover and fetch its child views through the holder's id
 * cache. The list must already be ordered by sortLetter, or the same letter heads more than one
 * group.
 */
package com.zalvolin.cdh.qianbeile.widget.sortindexlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * SortIndexListView的适配器：每组第一行上方显示首字母，子类实现cover填充一行
 */
public abstract class SortGroupMemberAdapter<T extends SortItemBean> extends BaseAdapter {

    protected Context mContext;
    /**
     * The caller's list is stored, not copied, so changes to it show after notifyDataSetChanged.
     */
    List<T> list;
    private int itemLayoutId;

    public SortGroupMemberAdapter(Context context, List<T> list, int itemLayoutId) {
        this.mContext = context;
        this.list = list;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void cover(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // a letter header above the item layout
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView tvLetter = new TextView(mContext);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics());
            // A base of 4dp gives 12dp of left padding and 4dp on the other sides.
            tvLetter.setPadding(padding * 3, padding, padding, padding);
            tvLetter.setTextColor(Color.DKGRAY);
            tvLetter.setBackgroundColor(0xFFEEEEEE);
            layout.addView(tvLetter);
            // Inflating against layout without attaching keeps the item's XML layout parameters,
            // and addView then attaches it.
            layout.addView(LayoutInflater.from(mContext).inflate(itemLayoutId, layout, false));
            holder = new ViewHolder(layout, tvLetter);
            convertView = layout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = getItem(position);
        // For letters A, A, B the header shows at rows 0 and 2. sortLetter must be non-null,
        // because equals is called on it.
        boolean first = position == 0 || !item.sortLetter.equals(getItem(position - 1).sortLetter);
        // Visibility is set on every call because a recycled row may still show a header from its
        // last use.
        holder.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.tvLetter.setText(item.sortLetter);
        cover(holder, item, position);
        return convertView;
    }

    public static class ViewHolder {
        private View convertView;
        private TextView tvLetter;
        private SparseArray<View> views = new SparseArray<>();

        ViewHolder(View convertView, TextView tvLetter) {
            this.convertView = convertView;
            this.tvLetter = tvLetter;
            // Storing itself as the tag is what lets getView find the holder on a recycled row.
            convertView.setTag(this);
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                // A missing id stores null, so the lookup runs again on the next call.
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
