/*
 * Shows the home tab: a rotating banner, the borrow-in and borrow-out totals and counts, a badge
 * with the number of new borrow applications, and shortcuts to other screens. Views are bound with
 * ButterKnife, and all loading goes through HomePresenter. init asks for the banner once, while
 * each onStart refreshes the message dot, the totals and the badge. The presenter calls back into
 * setupBannerView, setupBorrowView and loadNewBorrowCompleted when results arrive. Banner turning
 * is paused on stop or hide and resumed on start or show.
 */
package com.zalvolin.cdh.qianbeile.home.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.util.Arith;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import com.zalvolin.cdh.qianbeile.MainActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.home.LoanMarketActivity;
import com.zalvolin.cdh.qianbeile.home.banner.BannerImageHolderView;
import com.zalvolin.cdh.qianbeile.home.bean.HomeBorrowInfo;
import com.zalvolin.cdh.qianbeile.home.presenter.HomePresenter;
import com.zalvolin.cdh.qianbeile.ioucenter.BorrowMoneyActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.FriendOutListActivity;
import com.zalvolin.cdh.qianbeile.ioucenter.IOUCenterActivity;
import com.zalvolin.cdh.qianbeile.manager.NoticeManager;
import com.zalvolin.cdh.qianbeile.network.ApiInterface;
import com.zalvolin.cdh.qianbeile.wallet.MoneyTodoLogActivity;
import com.zalvolin.cdh.qianbeile.widget.dialog.BorrowOrSupplyWindow;

import java.util.List;

public class HomeFragment extends BaseFragment<HomeFragment, HomePresenter>{

    @BindView(R.id.bannerHome)
    ConvenientBanner bannerHome;
    @BindView(R.id.tvBorrowOutMoney)
    TextView tvBorrowOutMoney;
    @BindView(R.id.tvBorrowOutCount)
    TextView tvBorrowOutCount;
    @BindView(R.id.llMyIn)
    LinearLayout llMyIn;
    @BindView(R.id.btnIOUOut)
    Button btnIOUOut;
    @BindView(R.id.tvBorrowInMoney)
    TextView tvBorrowInMoney;
    @BindView(R.id.tvBorrowInCount)
    TextView tvBorrowInCount;
    @BindView(R.id.llMyOut)
    LinearLayout llMyOut;
    @BindView(R.id.btnIOUIn)
    Button btnIOUIn;
    @BindView(R.id.ivBorrowMoney)
    ImageView ivBorrowMoney;
    @BindView(R.id.llLoanLog)
    LinearLayout llLoanLog;
    @BindView(R.id.llLoanMarket)
    LinearLayout llLoanMarket;
    @BindView(R.id.llAdvanIntro)
    LinearLayout llAdvanIntro;
    @BindView(R.id.llFAQ)
    LinearLayout llFAQ;
    @BindView(R.id.llLoanLogIv)
    TextView llLoanLogIv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View rootView) {
        // The banner is requested only once per view creation, unlike the figures refreshed in
        // onStart; its result comes back through setupBannerView.
        presenter.loadBannerData();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here, before any of the refresh calls below run.
        MainActivity activity = (MainActivity)getActivity();

        // Doing these calls in onStart means the dot, totals and badge are reloaded each time the
        // tab comes back from another activity, not just on first display.
        NoticeManager.getNoticeCount(activity.messageDot);
        presenter.loadBorrowStatistics();
        presenter.applyCount();
        // Turns pages every 3000 ms; paired with stopTurning in onStop so the banner only flips
        // while the fragment is started.
        bannerHome.startTurning(3000);
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerHome.stopTurning();
    }

    /**
     * MainActivity hides and shows its tabs without stopping them, so the banner turns only while shown
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            bannerHome.stopTurning();
        } else {
            bannerHome.startTurning(3000);
        }
    }

    /**
     * The presenter passes image URLs in the same order as its bannerList, so the position given
     * to the click listener indexes both lists alike.
     */
    public void setupBannerView(List<String> banners){
        bannerHome.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerImageHolderView();
                    }
                }, banners)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.drawable.dot_gray_dark, R.drawable.dot_gray_light})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        presenter.clickBanner(position);
                    }
                });
        ViewGroup.LayoutParams lp = bannerHome.getLayoutParams();
        // The height is set to 0.32 of the screen width in pixels and cut to an int, e.g. 1080 px
        // wide gives 345.6, stored as 345.
        lp.height = (int) Arith.mul(BitmapTool.getScreenWidthPX(activity), 0.32);
        bannerHome.setLayoutParams(lp);
    }


    /**
     * Each number becomes text by string concatenation; the money texts set here are later read
     * back in onViewClicked as the "total" extra, so whatever is shown is what gets passed on.
     */
    public void setupBorrowView(HomeBorrowInfo info){
        tvBorrowOutMoney.setText("" + info.borrowOutMoney);
        tvBorrowOutCount.setText("" + info.borrowOutCount);
        tvBorrowInMoney.setText("" + info.borrowInMoney);
        tvBorrowInCount.setText("" + info.borrowInCount);
    }

    @OnClick({R.id.llMyIn, R.id.btnIOUOut, R.id.llMyOut, R.id.btnIOUIn, R.id.llLoanLog, R.id.llLoanMarket, R.id.llAdvanIntro, R.id.llFAQ, R.id.ivBorrowMoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llMyIn:
                // Type 1 goes with the borrow-in total, and type 2 below with the borrow-out
                // total; the receiving screen gets the displayed text, not a number.
                Intent in = new Intent(activity, MoneyTodoLogActivity.class);
                in.putExtra("type", 1);
                in.putExtra("total", tvBorrowInMoney.getText().toString());
                startActivity(in);
                break;
            case R.id.btnIOUOut:
                startActivity(new Intent(activity, IOUCenterActivity.class));
                break;
            case R.id.llMyOut:
                Intent out = new Intent(activity, MoneyTodoLogActivity.class);
                out.putExtra("type", 2);
                out.putExtra("total", tvBorrowOutMoney.getText().toString());
                startActivity(out);
                break;
            case R.id.btnIOUIn:
                // The page extra of 1 is the only difference from the btnIOUOut case, which opens
                // IOUCenterActivity without it.
                Intent it = new Intent(activity, IOUCenterActivity.class);
                it.putExtra("page", 1);
                startActivity(it);
                break;
            case R.id.llLoanLog:
                startActivity(new Intent(activity, FriendOutListActivity.class));
                break;
            case R.id.llLoanMarket:
                startActivity(new Intent(activity, LoanMarketActivity.class));
                break;
            case R.id.llAdvanIntro:
                // The preference defaults to false, so until it is set to true the
                // BorrowOrSupplyWindow is shown; once set, the tap goes straight to the supply
                // screen through the presenter.
                if (!PreferenceUtils.getPrefBoolean(getContext(), "isIgnoreBorrowOrSupplyWindow", false)) {
                    new BorrowOrSupplyWindow(getContext()).show();
                }else {
                    presenter.supply();
                }
                break;
            case R.id.llFAQ:
                Intent faq = new Intent(activity, WebLoadActivity.class);
                faq.putExtra("params_title", "常见问题");
                faq.putExtra("params_url", ApiInterface.WAP_FAQ);
                startActivity(faq);
                break;
            case R.id.ivBorrowMoney:
                startActivity(new Intent(activity, BorrowMoneyActivity.class));
            default:
                break;
        }
    }

    /**
     * 显示最新借款人数
     */
    public void loadNewBorrowCompleted(int size) {
        // Counts above 99 are capped in the text, e.g. 150 shows "99+" and 7 shows "7"; zero or a
        // negative count hides the badge.
        if (size > 0) {
            llLoanLogIv.setVisibility(View.VISIBLE);
            String s = size > 99 ? "99+" : String.valueOf(size)+"";
            llLoanLogIv.setText(s);
        } else {
            llLoanLogIv.setVisibility(View.GONE);
        }
    }
}
