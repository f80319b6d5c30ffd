/*
 * Lists bound bank cards and handles two actions on each row. The unbind button asks for
 * confirmation; unbind then sends a request and, once it completes, drops the card from the list
 * and shows the host's add-card view. When pick is true, tapping a row returns the card to the
 * caller as the activity result and closes the screen.
 */
package com.zalvolin.cdh.qianbeile.wallet.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zalvolin.cdh.projectbase.adapter.base.BaseRecyclerAdapter;
import com.zalvolin.cdh.projectbase.adapter.base.ViewHolder;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.wallet.MyBankActivity;
import com.zalvolin.cdh.qianbeile.wallet.bean.BankCardInfo;
import com.zalvolin.cdh.qianbeile.wallet.request.BankUnbindRequest;

import java.util.List;

public class MyBankListAdapter extends BaseRecyclerAdapter<BankCardInfo> {

    /**
     * Public and read at click time, so changing it after binding changes what the next tap does;
     * when false, row taps do nothing.
     */
    public boolean pick;

    public MyBankListAdapter(Context context, List<BankCardInfo> data, boolean pick) {
        super(context, data);
        this.pick = pick;
        putItemLayoutId(0, R.layout.item_my_bank);
    }

    @Override
    public void onBind(ViewHolder holder, final BankCardInfo item, int position) {
        holder.setImageByURL(R.id.ivBankLogo, item.imgUrl);
        holder.setText(R.id.tvBankName, item.bankName + "(" + item.cardType + ")");
        holder.setText(R.id.tvBankNo, item.cardNo);

        holder.getView(R.id.btnBankUnbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button sends the request; the negative button has no listener
                // and just closes the dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle("是否确定解除绑定该银行卡")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("解绑", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unbind(item);
                            }
                        }).show();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pick) {
                    Intent it = new Intent();
                    // putExtra needs BankCardInfo to be Serializable or Parcelable, and the casts
                    // below need mContext to be an Activity.
                    it.putExtra("data", item);
                    ((Activity) mContext).setResult(Activity.RESULT_OK, it);
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    /**
     * 解绑银行卡
     */
    public void unbind(final BankCardInfo item) {
        // Only cardId goes into the request; the item itself is kept so it can be removed after
        // success.
        BankUnbindRequest req = new BankUnbindRequest();
        req.cardId = item.cardId;

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("解绑成功");
                // The row is removed only after the call completes, not when the dialog is
                // confirmed. The next line casts mContext to MyBankActivity, so unbinding works
                // only inside that activity.
                MyBankListAdapter.this.remove(item);
                ((MyBankActivity) MyBankListAdapter.this.mContext).tvAddBank.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber s = new MySubcriber(mContext, callback, req, true, "解绑中");
        ApiInterface.bankUnbind(req, s);
    }
}
