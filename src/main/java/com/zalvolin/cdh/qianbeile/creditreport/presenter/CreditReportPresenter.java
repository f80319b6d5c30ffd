/*
 * Loads a friend's credit report into CreditReportActivity and lets the user grant report access
 * to a friend picked from a dialog. Each of the three requests follows the same steps. The request
 * is built, and it gets a callback in which only onNext does work. It is then wrapped in a
 * MySubcriber with the context, the request, a true flag and a loading message, and passed to
 * ApiInterface. The friend dialog is built lazily and kept. showFriendDlg fetches the friend list
 * only while friendAlert is null, and initFriendDlg stores the dialog, so later calls reopen it
 * without fetching again.
 */
package com.zalvolin.cdh.qianbeile.creditreport.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.creditreport.CreditReportActivity;
import com.zalvolin.cdh.qianbeile.creditreport.request.CreditReportAuthRequest;
import com.zalvolin.cdh.qianbeile.creditreport.response.CreditReportResponse;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendInfo;
import com.zalvolin.cdh.qianbeile.friend.response.FriendListResponse;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

public class CreditReportPresenter extends BasePresenter<CreditReportActivity> {

    /**
     * Cached picker. It stays null until a non-empty friend list arrives, so an empty result means
     * the next showFriendDlg fetches again.
     */
    public AlertDialog friendAlert;

    /**
     * Fetches the report for friendId and passes the whole response to the activity's fillData.
     * The start, completion and error callbacks do nothing here.
     */
    public void getCreditReportDataByFriendId(String friendId){
        CreditReportAuthRequest req=new CreditReportAuthRequest();
        req.friendId=friendId;
        HttpResultCallback<CreditReportResponse> callback=new HttpResultCallback<CreditReportResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CreditReportResponse resp) {
                getContext().fillData(resp);
            }
        };
        MySubcriber s=new MySubcriber<>(getContext(),callback,req,true,"加载中");
        ApiInterface.getCreditReportDataByFriendId(req,s);
    }

    /**
     * Two taps before the list arrives both fetch, because friendAlert is set only once a response
     * is handled.
     */
    public void showFriendDlg(){
        if(friendAlert==null)
            loadFriendList();
        else friendAlert.show();
    }

    private void loadFriendList(){

        HttpResultCallback<FriendListResponse> callback=new HttpResultCallback<FriendListResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(FriendListResponse data) {
                // The response can come back after the view has gone, so nothing is built unless
                // the presenter is still attached.
                if(isAttached())
                    initFriendDlg(data.friendList);
            }
        };

        // The list needs no fields beyond the base request, and the call reads that same request
        // back through s.req.
        MySubcriber s=new MySubcriber<>(getContext(),callback,new BaseRequest(),true,"加载中");
        ApiInterface.getFriendList(s.req,s);
    }

    /**
     * Returns without creating a dialog on a null or empty list, which leaves friendAlert null.
     */
    private void initFriendDlg(final List<FriendInfo> data){
        if(data==null || data.size()<=0)
            return;
        String[] items=new String[data.size()];
        for (int i = 0; i < items.length; i++) {
            // A friend without a real name is listed by phone, as FriendDetailActivity names them.
            items[i]=TextUtils.isEmpty(data.get(i).realName)?data.get(i).phone:data.get(i).realName;
        }
        friendAlert=new AlertDialog.Builder(getContext()).setTitle("请选择要授权的好友").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row index, and items was filled in list order, so
                // data.get(which) is the friend in that row. For example, tapping the third row
                // authorizes data.get(2).friendId.
                reportAuth(data.get(which).friendId);
                friendAlert.dismiss();
            }
        }).create();
        friendAlert.show();
    }

    /**
     * Grants the chosen friend access to the report. On success it shows a short toast, and
     * nothing else changes.
     */
    public void reportAuth(String friendId){
        CreditReportAuthRequest req=new CreditReportAuthRequest();
        req.friendId=friendId;

        HttpResultCallback<Object> callback=new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object response) {
                ToastUtils.showShort("授权成功");
            }
        };
        MySubcriber s=new MySubcriber<>(getContext(),callback,req,true,"加载中");
        ApiInterface.creditReportAuth(req,s);
    }
}
