/*
 * The stand-in backend's home tab (see StubServer): banners and the loan market from the operator's
 * content in Store (a few entries seeded here, as an operator would configure them), the borrow
 * totals and the loan-request count computed from Store.ious, unread notice counts per kind, the
 * articles and the FAQ page.
 */
package stubserver;

import com.zalvolin.cdh.qianbeile.common.bean.SmsContentInfo;
import com.zalvolin.cdh.qianbeile.home.bean.ApplyCountInfo;
import com.zalvolin.cdh.qianbeile.home.bean.BannerInfo;
import com.zalvolin.cdh.qianbeile.home.bean.HomeBorrowInfo;
import com.zalvolin.cdh.qianbeile.home.bean.OtherSubjectInfo;
import com.zalvolin.cdh.qianbeile.home.response.BannerListResponse;
import com.zalvolin.cdh.qianbeile.home.response.LoanSubjectResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static stubserver.IouCenterApi.round;
import static stubserver.StubServer.check;

public class HomeApi {

    static void register(final StubServer s) {
        final Store store = s.store;
        seed(store);
        final Map<Integer, String> articles = new HashMap<Integer, String>();
        articles.put(2, "<h3>关于我们</h3><p>朋友之间的电子借条，借款、还款、展期都有记录。</p>");
        articles.put(3, "<h3>借款协议</h3><p>借款人按约定的还款日向出借人归还本金及约定的利息，逾期记录将进入信用报告。</p>");
        s.page("/finance-app/home/getPage?type=1", "<html><head><meta charset=\"utf-8\"><title>常见问题</title></head><body>"
                + "<h3>常见问题</h3><p>问：补借条会走平台的账吗？<br>答：不会，补借条只记录线下已经发生的借款。</p>"
                + "<p>问：借条到期未还怎么办？<br>答：可以在借条详情中催款，逾期记录会进入信用报告。</p></body></html>");

        s.route("home/banner/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                r.user();
                BannerListResponse resp = new BannerListResponse();
                resp.bannerList = new ArrayList<BannerInfo>(store.banners);
                return resp;
            }
        });
        s.route("home/user/borrowInfo", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                HomeBorrowInfo info = new HomeBorrowInfo();
                for (Store.Iou iou : store.ious) {
                    // running IOUs only: 2 awaiting repayment, 3 offline repayment awaiting the lender
                    if (iou.borrowStatus != 2 && iou.borrowStatus != 3) {
                        continue;
                    }
                    if (u.id.equals(iou.inUserId)) {
                        info.borrowInCount++;
                        info.borrowInMoney = round(info.borrowInMoney + iou.borrowMoney);
                    } else if (u.id.equals(iou.outUserId)) {
                        info.borrowOutCount++;
                        info.borrowOutMoney = round(info.borrowOutMoney + iou.borrowMoney);
                    }
                }
                return info;
            }
        });
        s.route("borrow/apply/count", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                ApplyCountInfo info = new ApplyCountInfo();
                for (Store.Iou iou : store.ious) {
                    // loan requests a friend sent to this user, still awaiting an answer
                    if (iou.borrowStatus == 1 && u.id.equals(iou.outUserId) && !u.id.equals(iou.creatorId)) {
                        info.applyCount++;
                    }
                }
                return info;
            }
        });
        s.route("home/loan/link/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                r.user();
                LoanSubjectResponse resp = new LoanSubjectResponse();
                resp.linkList = new ArrayList<OtherSubjectInfo>(store.loanLinks);
                return resp;
            }
        });
        s.route("home/loan/item/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                r.user();
                int count = r.integer("count") > 0 ? r.integer("count") : 10;
                int from = Math.max(r.integer("pageNum") - 1, 0) * count;
                LoanSubjectResponse resp = new LoanSubjectResponse();
                resp.linkList = new ArrayList<OtherSubjectInfo>(
                        store.loanItems.subList(Math.min(from, store.loanItems.size()), Math.min(from + count, store.loanItems.size())));
                return resp;
            }
        });
        s.route("home/article", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String content = articles.get(r.integer("type"));
                check(content != null, "文章不存在");
                SmsContentInfo info = new SmsContentInfo();
                info.content = content;
                return info;
            }
        });
    }

    /** The operator's configured content: three banners, four market links and twelve products (no images: none is fetched). */
    private static void seed(Store store) {
        String[][] banners = {
                {"1", null, "https://www.example/help/iou", null},
                {"2", null, null, "<h3>邀请好友</h3><p>邀请好友注册，一起记好每一笔借款。</p>"},
                {"1", null, "https://www.example/help/credit", null}};
        for (String[] b : banners) {
            BannerInfo info = new BannerInfo();
            info.type = Integer.parseInt(b[0]);
            info.imgUrl = b[1];
            info.linkUrl = b[2];
            info.content = b[3];
            store.banners.add(info);
        }
        String[] names = {"信用贷", "小额速贷", "车主贷", "公积金贷"};
        for (int i = 0; i < names.length; i++) {
            store.loanLinks.add(loan(names[i], "https://loan.example/link/" + (i + 1)));
        }
        for (int i = 1; i <= 12; i++) {
            OtherSubjectInfo item = loan("贷款产品" + i, "https://loan.example/item/" + i);
            item.monthRate = String.valueOf(0.5 + i / 10.0);
            item.minMoney = String.valueOf(500 * i);
            item.maxMoney = String.valueOf(5000 * i);
            item.labelList.addAll(Arrays.asList("放款快", i % 2 == 0 ? "无抵押" : "额度高"));
            store.loanItems.add(item);
        }
    }

    private static OtherSubjectInfo loan(String name, String url) {
        OtherSubjectInfo item = new OtherSubjectInfo();
        item.linkName = name;
        item.linkUrl = url;
        return item;
    }
}
