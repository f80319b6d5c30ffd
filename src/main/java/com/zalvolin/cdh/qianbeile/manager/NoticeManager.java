/*
 * Asks the server whether there are new notices and shows the count in the UI in two forms. One
 * overload puts a small dot badge on any view, creating it on first use and caching it in the
 * view's tag; the other writes the count as text into a TextView, capped at 99+. Both send an
 * empty BaseRequest and ignore errors silently.
 */
package com.zalvolin.cdh.qianbeile.manager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.projectbase.widget.BadgeView;
import com.zalvolin.cdh.qianbeile.message.bean.MsgCountInfo;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

public class NoticeManager {

    public interface NoticeCountCallback{
        void hasNewNotice(int num);
    }

    public static void getNoticeCount(final Context context, final View view){
        HttpResultCallback<MsgCountInfo> callback= new HttpResultCallback<MsgCountInfo>() {
            @Override public void onStart() {
            }

            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
            }

            @Override public void onNext(MsgCountInfo msgCountInfo) {
                // The view's tag caches the badge, so repeated calls reuse one BadgeView; the tag
                // must hold only a BadgeView or nothing, or this cast throws.
                BadgeView badgeView = (BadgeView) view.getTag();
                if (null == badgeView) {
                    badgeView = new BadgeView(context, view);
                    // The same 8dp value serves as margin, width and height, giving a small square
                    // dot.
                    int px = BitmapTool.dp2px(context, 8);
                    badgeView.setBadgeMargin(px);
                    badgeView.setWidth(px);
                    badgeView.setHeight(px);
                    view.setTag(badgeView);
                }
                // Only a positive count shows the dot; zero or a negative count hides it.
                if (msgCountInfo.getMsgCount() > 0) {
                    badgeView.show();
                } else {
                    badgeView.hide();
                }
            }
        };
        MySubcriber subcriber = new MySubcriber<MsgCountInfo>(callback, new BaseRequest());
        ApiInterface.hasNewNotice(subcriber.req, subcriber);
    }

    public static void getNoticeCount(final TextView view) {
        HttpResultCallback<MsgCountInfo> callback = new HttpResultCallback<MsgCountInfo>() {
            @Override public void onStart() {
            }

            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
            }

            @Override public void onNext(MsgCountInfo msgCountInfo) {
                if (msgCountInfo.getMsgCount() > 0) {
                    view.setVisibility(View.VISIBLE);
                    // Counts above 99 read 99+, so 150 shows 99+ while 42 shows 42.
                    String badgeTx = msgCountInfo.getMsgCount() > 99 ? "99+" : String.valueOf(msgCountInfo.getMsgCount());
                    view.setText(badgeTx);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        };
        MySubcriber subscriber = new MySubcriber<>(callback, new BaseRequest());
        ApiInterface.hasNewNotice(subscriber.req, subscriber);
    }

}
