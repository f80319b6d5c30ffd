/*
 * Row holder for BaseRecyclerAdapter. It caches child views by id in a SparseArray so each lookup
 * walks the row only once. It also offers setters for text, a drawable resource and an image URL.
 */
package com.zalvolin.cdh.projectbase.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;

/**
 * BaseRecyclerAdapter的ViewHolder，按id缓存子View
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // A null result from findViewById is stored too, but get then returns null again, so a
        // missing id is searched on every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The type is chosen by the caller at the assignment; a wrong type fails there with
        // ClassCastException.
        return (V) view;
    }

    public void setText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
    }

    public void setImageResource(int id, int resId) {
        ImageView iv = getView(id);
        iv.setImageResource(resId);
    }

    public void setImageByURL(int id, String url) {
        ImageView iv = getView(id);
        // Goes through the shared ImageLoadManager, which must be initialised first.
        ImageLoadManager.getInstance().displayImage(url, iv);
    }
}
