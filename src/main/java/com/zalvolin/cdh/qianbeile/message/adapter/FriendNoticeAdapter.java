/*
 * Shows a RecyclerView of friend-request notices, each with avatar, name and phone, plus either an
 * add button or an already-friend label. The adapter owns its backing list, which callers replace
 * with addResult or extend with addMoreResult. Pressing add sends an accept request by message id.
 * On completion the entry is flipped to friend locally, the list is redrawn and a MessageEvent is
 * posted on the default EventBus.
 */
package com.zalvolin.cdh.qianbeile.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.manager.ImageLoadManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.message.bean.FriendNoticeInfo;
import com.zalvolin.cdh.qianbeile.message.request.AcceptFriendRequest;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Allocated in the constructor and never reassigned, so it is never null; the add methods only
     * clear or append to it.
     */
    private List<FriendNoticeInfo> mList;
    private Context mContext;
    public FriendNoticeAdapter(Context context) {
        mList = new ArrayList<>();
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the view type.
        return new FriendAcceptViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_friend_accept, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FriendAcceptViewHolder) {
            ((FriendAcceptViewHolder) holder).bindHolder(position);
        }
    }

    private class FriendAcceptViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFriendAvatar;
        TextView tvFriendName;
        TextView tvFriendMobile;
        Button btnAddFriend;
        TextView tvIsFriend;

        public FriendAcceptViewHolder(View root) {
            super(root);
            ivFriendAvatar = (ImageView) root.findViewById(R.id.ivFriendAvatar);
            tvFriendName = (TextView) root.findViewById(R.id.tvFriendName);
            tvFriendMobile = (TextView) root.findViewById(R.id.tvFriendMobile);
            btnAddFriend = (Button) root.findViewById(R.id.btnAddFriend);
            tvIsFriend = (TextView) root.findViewById(R.id.tvIsFriend);
        }

        /**
         * Reads the entry from mList by adapter position; a null entry skips all binding.
         */
        public void bindHolder(int position){

            final FriendNoticeInfo friendNoticeInfo = mList.get(position);
            if(friendNoticeInfo !=null){

                ImageLoadManager.getInstance().displayImage(friendNoticeInfo.headImg, ivFriendAvatar,ImageLoadManager.getInstance().getOptions(R.mipmap.default_avatar));
                tvFriendName.setText(friendNoticeInfo.realName);
                tvFriendMobile.setText(friendNoticeInfo.phone);
                // Only isFriend == 1 hides the button; any other value shows it with a listener
                // bound to this row's entry.
                if (friendNoticeInfo.isFriend ==1){
                    btnAddFriend.setVisibility(View.GONE);
                    tvIsFriend.setVisibility(View.VISIBLE);
                }else {
                    btnAddFriend.setVisibility(View.VISIBLE);
                    tvIsFriend.setVisibility(View.GONE);
                    btnAddFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addFriend(friendNoticeInfo);
                        }
                    });
                }
            }

        }
    }

    /**
     * Accepts the friend request identified by item.msgId; the button is swapped for the friend
     * label only after the request completes.
     */
    public void addFriend(final FriendNoticeInfo item) {
        AcceptFriendRequest parames = new AcceptFriendRequest();
        parames.msgId = item.msgId;
        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                ToastUtils.showShort("添加成功");
                // Changes the shared entry so later binds of this row show the friend label.
                item.isFriend = 1;
                notifyDataSetChanged();
                // Notifies EventBus subscribers elsewhere; the event's arguments are fixed values.
                EventBus.getDefault().post(new MessageEvent(11, 0, null));
            }

            @Override
            public void onError(Throwable e) {
                // On failure isFriend is left unchanged and the button stays visible.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
            }
        };
        MySubcriber s = new MySubcriber(mContext, callback, parames, true, "添加中");
        ApiInterface.acceptFriend(parames, s);
    }

    /**
     * Replaces the whole list; a null or empty argument clears it, and the view refreshes either
     * way.
     */
    public void addResult(List<FriendNoticeInfo> list) {
        mList.clear();
        if (null != list && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page; null or empty input adds nothing but still triggers a refresh.
     */
    public void addMoreResult(List<FriendNoticeInfo> list) {
        if (null != list && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }
}
