/*
 * Feeds LoanMarketActivity with two lists and opens their entries as web pages. As a
 * PagingPresenter it supplies a PagingRequest and the loanSubject2 endpoint. It sends the first
 * page to setupRecyclerView and each later page to appenData. loadMainSubject separately fetches
 * the linkList from loanSubject1 for the grid, and openDetail opens a chosen entry in
 * WebLoadActivity.
 */
package com.zalvolin.cdh.qianbeile.home.presenter;

import android.content.Intent;

import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.network.request.PagingRequest;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.common.presenter.PagingPresenter;
import com.zalvolin.cdh.qianbeile.home.LoanMarketActivity;
import com.zalvolin.cdh.qianbeile.home.bean.OtherSubjectInfo;
import com.zalvolin.cdh.qianbeile.home.response.LoanSubjectResponse;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.List;

public class LoanMarketPresenter extends PagingPresenter<PagingRequest, LoanMarketActivity>{
    @Override
    protected PagingRequest createRequest() {
        return new PagingRequest();
    }

    @Override
    protected void postRequest(PagingRequest req, MySubcriber s) {
        ApiInterface.loanSubject2(req, s);
    }

    @Override
    protected void handleStart() {

    }

    @Override
    protected void handleError() {

    }

    @Override
    protected void handleFirstResult(List data) {
        // The first page replaces the list through setupRecyclerView, while later pages are added
        // on through appenData below.
        getContext().setupRecyclerView(data);
    }

    @Override
    protected void handleMoreResult(List data) {
        getContext().appenData(data);
    }

    @Override
    protected void loadCompleted() {

    }


    public void loadMainSubject(){
        HttpResultCallback<LoanSubjectResponse> callback = new HttpResultCallback<LoanSubjectResponse>() {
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
            public void onNext(LoanSubjectResponse resp) {
                if(isAttached()){
                    getContext().setupGridView(resp.linkList);
                }
            }
        };
        // Unlike the home loaders, this MySubcriber is also given the activity, a true flag and a
        // loading text.
        MySubcriber s = new MySubcriber<LoanSubjectResponse>(getContext(), callback, new BaseRequest(), true, "加载数据");
        ApiInterface.loanSubject1(s.req, s);
    }

    /**
     * 在网页中打开详情
     */
    public void openDetail(OtherSubjectInfo item){
        // The entry's linkName becomes the page title and its linkUrl the address loaded.
        Intent it = new Intent(getContext(), WebLoadActivity.class);
        it.putExtra("params_title", item.linkName);
        it.putExtra("params_url", item.linkUrl);
        getContext().startActivity(it);
    }
}
