/*
 * Holder for CommonAdapter rows. get inflates a new row and stores the holder as that row's tag;
 * for a recycled row it returns the holder already in the tag. Child views are cached by id, so
 * repeated setText and setImageByURL calls skip findViewById.
 */
package com.zalvolin.cdh.projectbase.adapter.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;

/**
 * CommonAdapter的ViewHolder，保存在convertView的tag中复用
 */
public class ViewHolder {

    private View convertView;
    private SparseArray<View> views = new SparseArray<>();

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        // Storing the holder as the tag is what lets get recover it later from a recycled
        // convertView.
        convertView.setTag(this);
    }

    /**
     * Every convertView must have been created here, since its tag is cast to ViewHolder. On reuse
     * layoutId is not read, so a recycled row keeps the layout it was first inflated with.
     */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        return (ViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // A null lookup result is stored as well, but it reads back as null, so a missing id
            // is searched again on every call.
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void setText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
    }

    public void setImageByURL(int id, String url) {
        ImageView iv = getView(id);
        ImageLoadManager.getInstance().displayImage(url, iv);
    }
}
