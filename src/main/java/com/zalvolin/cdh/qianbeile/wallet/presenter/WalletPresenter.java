/*
 * Supplies data to WalletFragment. loadWalletData fires three independent requests: the balance,
 * the borrowing statistics, and the counts of borrowings and bound cards. Each one updates its own
 * part of the fragment. The bill list is paged through the PagingPresenter hooks overridden here:
 * createRequest builds a PagingRequest and postRequest sends it to getBillList. The first page
 * then goes to setupAdapter and later pages go to appenData. These requests use the subscriber
 * form that takes no context or loading text.
 */
package com.zalvolin.cdh.qianbeile.wallet.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.network.request.PagingRequest;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.home.bean.HomeBorrowInfo;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;
import com.zalvolin.cdh.qianbeile.wallet.bean.TotalMoneyInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.WalletCountInfo;
import com.zalvolin.cdh.qianbeile.wallet.fragment.WalletFragment;

import java.util.List;

public class WalletPresenter extends PagingPresenter<PagingRequest, WalletFragment> {

    /**
     * The last balance received, stored even when the fragment has detached, so it stays readable
     * after the view is gone. It stays 0 until the first response arrives.
     */
    public double userMoney;

    public WalletPresenter() {
        super();
    }

    /**
     * The three calls don't wait on each other, so their results can arrive and update the
     * fragment in any order.
     */
    public void loadWalletData() {
        loadUserMoney();
        loadBorrowStatistics();
        loadCountInfo();
    }

    @Override
    protected PagingRequest createRequest() {
        return new PagingRequest();
    }

    @Override
    protected void postRequest(PagingRequest req, MySubcriber s) {
        // The paging request built by createRequest is posted to the bill list endpoint with the
        // subscriber supplied by PagingPresenter.
        ApiInterface.getBillList(req, s);
    }

    @Override
    protected void handleStart() {

    }

    @Override
    protected void handleError() {

    }


    @Override
    protected void handleFirstResult(List data) {
        // The first page replaces the adapter's data, while handleMoreResult appends later pages
        // to it.
        getContext().setupAdapter(data);
    }

    @Override
    protected void handleMoreResult(List data) {
        getContext().appenData(data);
    }

    @Override
    protected void loadCompleted() {

    }

    public void loadUserMoney(){
        HttpResultCallback<TotalMoneyInfo> callback = new HttpResultCallback<TotalMoneyInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(TotalMoneyInfo info) {
                userMoney = info.totalMoney;
                if (isAttached()){
                    getContext().updateMoney(userMoney);
                }
            }
        };
        // Unlike the other presenters, this uses the two-argument subscriber with no context or
        // loading message.
        MySubcriber s = new MySubcriber<TotalMoneyInfo>(callback, new BaseRequest());
        ApiInterface.getBalanceMoney(s.req, s);
    }

    /**
     * 加载统计信息
     */
    public void loadBorrowStatistics(){
        HttpResultCallback<HomeBorrowInfo> callback = new HttpResultCallback<HomeBorrowInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(HomeBorrowInfo homeBorrowInfo) {
                if(isAttached()){
                    getContext().setupBorrowView(homeBorrowInfo);
                }
            }
        };
        MySubcriber<HomeBorrowInfo> s = new MySubcriber<HomeBorrowInfo>(callback, new BaseRequest());
        ApiInterface.getHomeBorrowInfo(s.req,s);
    }

    /**
     * 加载银行卡和借还次数
     */
    public void loadCountInfo(){
        HttpResultCallback<WalletCountInfo> callback = new HttpResultCallback<WalletCountInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(WalletCountInfo info) {
                if(isAttached()){
                    getContext().updateCount(info.borrowCount,info.cardCount);
                }
            }
        };
        MySubcriber<WalletCountInfo> s = new MySubcriber<WalletCountInfo>(callback, new BaseRequest());
        ApiInterface.getWalletInfo(s.req, s);
    }
}
