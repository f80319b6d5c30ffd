/*
 * Binds OtherSubjectInfo items into item_list_other_subject rows: an image from imgUrl, the name,
 * a rate line formatted from a string resource, and the item's labels joined with '|'.
 */
package com.zalvolin.cdh.qianbeile.home.adapter;

import android.content.Context;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.home.bean.OtherSubjectInfo;

import java.util.List;

public class OtherSubjectRecycAdapter extends BaseRecyclerAdapter<OtherSubjectInfo>{

    public OtherSubjectRecycAdapter(Context context, List<OtherSubjectInfo> data) {
        super(context, data);
        // Registers the single row layout under key 0, the only key this adapter uses.
        putItemLayoutId(0 , R.layout.item_list_other_subject);
    }

    @Override
    public void onBind(ViewHolder holder, OtherSubjectInfo item, int position) {
        holder.setImageByURL(R.id.ivSubjectIcon , item.imgUrl);
        holder.setText(R.id.tvSubjectName , item.linkName);
        // monthRate, minMoney and maxMoney are passed as format arguments in that order, so the
        // placeholders in loan_rate_range must match that order and their types.
        holder.setText(R.id.tvSubjectRateRange , mContext.getString(R.string.loan_rate_range , item.monthRate , item.minMoney , item.maxMoney));
        StringBuilder sb = new StringBuilder();
        // Every label is followed by '|', the last one included: labels A and B give "A|B|". An
        // empty list gives an empty string, and a null labelList throws NullPointerException here.
        for (String label : item.labelList){
            sb.append(label).append("|");
        }
        holder.setText(R.id.tvSubjectLabel , sb.toString());
    }
}
