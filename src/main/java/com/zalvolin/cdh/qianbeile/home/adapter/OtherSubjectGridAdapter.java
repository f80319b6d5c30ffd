/*
 * Fills each item_grid_other_subject cell with an OtherSubjectInfo's image, loaded from imgUrl,
 * and its linkName as text. conver sets only these two views and does nothing else with the item
 * or position.
 */
package com.zalvolin.cdh.qianbeile.home.adapter;

import android.content.Context;

import com.zalvolin.cdh.projectbase.adapter.listview.CommonAdapter;
import com.zalvolin.cdh.projectbase.adapter.listview.ViewHolder;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.home.bean.OtherSubjectInfo;

import java.util.List;

public class OtherSubjectGridAdapter extends CommonAdapter<OtherSubjectInfo>{

    public OtherSubjectGridAdapter(Context context, List<OtherSubjectInfo> data) {
        super(context, data, R.layout.item_grid_other_subject);
    }

    @Override
    public void conver(ViewHolder holder, OtherSubjectInfo item, int position) {
        holder.setImageByURL(R.id.ivSubjectIcon , item.imgUrl);
        holder.setText(R.id.tvSubjectName , item.linkName);
    }
}
