/*
 * Loads the home tab's data and turns home-tab taps into screen launches for HomeFragment. Each
 * loader builds an HttpResultCallback, wraps it with a new BaseRequest in a MySubcriber and hands
 * both to an ApiInterface call. Results reach the fragment only while isAttached() holds, since a
 * response can arrive after the fragment is gone. The banner response is kept in bannerList so
 * that clickBanner can map a tapped position to its link or content, which relies on
 * loadBannerData having delivered first.
 */
package com.zalvolin.cdh.qianbeile.home.presenter;

import android.content.Intent;

import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.network.request.BaseRequest;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.ToastUtils;
import com.zalvolin.cdh.qianbeile.home.bean.ApplyCountInfo;
import com.zalvolin.cdh.qianbeile.home.bean.BannerInfo;
import com.zalvolin.cdh.qianbeile.home.bean.HomeBorrowInfo;
import com.zalvolin.cdh.qianbeile.home.fragment.HomeFragment;
import com.zalvolin.cdh.qianbeile.home.response.BannerListResponse;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUSupplyActivity;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.network.MySubcriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeFragment>{

    /**
     * Set from each banner response and read by clickBanner; it is null until the first response
     * arrives.
     */
    public List<BannerInfo> bannerList;

    public void loadBannerData(){
        HttpResultCallback<BannerListResponse> callback = new HttpResultCallback<BannerListResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed banner load only shows the error message as a short toast; the banner
                // stays as it was.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onNext(BannerListResponse bannerListResponse) {
                bannerList = bannerListResponse.bannerList;

                final List<String> bannerUrls = new ArrayList<>();

                // Maps each BannerInfo to its imgUrl on a new thread, then collects on the main
                // thread; observeOn keeps the order, so bannerUrls entry i belongs to bannerList
                // entry i.
                Observable.from(bannerList)
                        .observeOn(Schedulers.newThread())
                        .map(new Func1<BannerInfo, String>() {
                            @Override
                            public String call(BannerInfo bannerInfo) {
                                return bannerInfo.imgUrl;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                // The list is handed over only once every URL has been collected;
                                // if the fragment detached in the meantime, the list is dropped.
                                if (isAttached())
                                    getContext().setupBannerView(bannerUrls);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(String s) {
                                bannerUrls.add(s);
                            }
                        });
            }
        };
        MySubcriber s = new MySubcriber<BannerListResponse>(callback, new BaseRequest());
        ApiInterface.getBannerList(s.req, s);
    }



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
                if (isAttached())
                    getContext().setupBorrowView(homeBorrowInfo);
            }
        };
        MySubcriber s = new MySubcriber<HomeBorrowInfo>(callback, new BaseRequest());
        ApiInterface.getHomeBorrowInfo(s.req, s);
    }

    public void clickBanner(int position){
        // The position comes from the banner's click listener and indexes the list kept by
        // loadBannerData.
        BannerInfo banner = bannerList.get(position);
        Intent it = new Intent(getContext().getActivity(), WebLoadActivity.class);
        it.putExtra("params_title", "详情");
        // Type 1 opens the banner's linkUrl; every other type passes its content as params_data
        // instead of a URL.
        if(banner.type == 1){
            it.putExtra("params_url", banner.linkUrl);
        }else{
            it.putExtra("params_data", banner.content);
        }
        getContext().startActivity(it);
    }

    /**
     * 跳转出借界面
     */
    public void supply(){
        Intent it = new Intent(getContext().getActivity(), IOUSupplyActivity.class);
        // userType 1 is the only value this path sends to IOUSupplyActivity.
        it.putExtra("userType", 1);
        getContext().startActivity(it);
    }

    /**
     * 最新借款人数
     */
    public void applyCount() {
        HttpResultCallback<ApplyCountInfo> callback = new HttpResultCallback<ApplyCountInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            // Errors are ignored here without a toast, so a failed count leaves the badge in its
            // previous state.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ApplyCountInfo applyCountInfo) {
                // A null body is skipped as well as a detached fragment, so the badge is only
                // changed by a real count.
                if (isAttached() && applyCountInfo != null) {
                    getContext().loadNewBorrowCompleted(applyCountInfo.applyCount);
                }
            }
        };
        MySubcriber s = new MySubcriber<ApplyCountInfo>(callback, new BaseRequest());
        ApiInterface.applyCount(s.req, s);
    }
}
