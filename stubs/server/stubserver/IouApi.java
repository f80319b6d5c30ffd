/*
 * The stand-in backend's IOU requests and decisions (see StubServer): the rate, purpose and fee lists
 * (the server's own settings), asking a friend for a loan, supplementary IOUs, the lender's list of
 * requests, refusing, agreeing (money moves from lender to borrower, less the fee), deleting and
 * republishing an invalid IOU. Each new request or decision leaves a loan notice for the other party.
 */
package stubserver;

import com.zalvolin.cdh.qianbeile.ioucenter.bean.FeeRateInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUApplicantInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.PurposeInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.ReApplyInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.request.BorrowAddRequest;
import com.zalvolin.cdh.qianbeile.ioucenter.response.ApplicantListResponse;
import com.zalvolin.cdh.qianbeile.ioucenter.response.PurposeListResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.IouCenterApi.round;
import static stubserver.StubServer.check;

public class IouApi {
    /** The rates a borrower may offer, as the app shows them. */
    static final List<String> RATES = Arrays.asList("6%", "12%", "18%", "24%");
    static final String[] PURPOSES = {"消费购物", "生活周转", "教育培训", "医疗健康", "其他"};
    /** Fees in percent: 1 of the money lent on agreement, 2 of a delay. */
    static final double LOAN_FEE_RATE = 1, DELAY_FEE_RATE = 2;
    /** What creating a request or a supplementary IOU costs its creator. */
    static final double CREATE_FEE = 5;
    static final long DAY = 24L * 60 * 60 * 1000;

    static void register(final StubServer s) {
        final Store store = s.store;
        s.route("borrow/interest/rate", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                r.user();
                return RATES;
            }
        });
        s.route("borrow/purpose/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                r.user();
                PurposeListResponse resp = new PurposeListResponse();
                resp.purposeList = new ArrayList<PurposeInfo>();
                for (int i = 0; i < PURPOSES.length; i++) {
                    PurposeInfo p = new PurposeInfo();
                    p.purposeId = String.valueOf(i + 1);
                    p.purposeName = PURPOSES[i];
                    resp.purposeList.add(p);
                }
                return resp;
            }
        });
        s.route("borrow/counterFeeRate", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                r.user();
                FeeRateInfo info = new FeeRateInfo();
                info.counterFeeRate = r.integer("type") == 2 ? DELAY_FEE_RATE : LOAN_FEE_RATE;
                return info;
            }
        });
        s.route("borrow/add", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                create(store, r.user(), r.as(BorrowAddRequest.class), 1);
                return null;
            }
        });
        s.route("borrow/supply", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                create(store, r.user(), r.as(BorrowAddRequest.class), 2);
                return null;
            }
        });
        s.route("borrow/apply/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                List<IOUApplicantInfo> all = new ArrayList<IOUApplicantInfo>();
                for (int i = store.ious.size() - 1; i >= 0; i--) {
                    Store.Iou iou = store.ious.get(i);
                    if (iou.borrowType == 1 && iou.borrowStatus == 1 && u.id.equals(iou.outUserId)) {
                        all.add(info(store, iou, u));
                    }
                }
                int count = r.integer("count") > 0 ? r.integer("count") : 10;
                int from = Math.max(r.integer("pageNum") - 1, 0) * count;
                ApplicantListResponse resp = new ApplicantListResponse();
                resp.borrowList = new ArrayList<IOUApplicantInfo>(all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())));
                return resp;
            }
        });
        s.route("borrow/apply/detail", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                return info(store, party(store, r, u), u);
            }
        });
        StubServer.Route refuse = new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.Iou iou = pending(store, r, u);
                iou.borrowStatus = 5;
                store.notice(iou.creatorId, 2, "借条被拒绝", name(u) + "拒绝了您的借条").borrowId = iou.borrowId;
                return null;
            }
        };
        s.route("borrow/refuse", refuse);
        s.route("borrow/supply/refuse", refuse);
        s.route("borrow/agree", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.Iou iou = pending(store, r, u);
                check(iou.borrowType == 1 && u.id.equals(iou.outUserId), "只有出借人可以同意借款");
                UserApi.checkPayPwd(u, r.str("payPwd"));
                check(u.money >= iou.borrowMoney, "余额不足，请先充值");
                Store.User in = store.userById(iou.inUserId);
                double received = round(iou.borrowMoney * (100 - LOAN_FEE_RATE) / 100);
                u.money = round(u.money - iou.borrowMoney);
                in.money = round(in.money + received);
                store.bill(u, 2, iou.borrowMoney, "借出-" + name(in));
                store.bill(in, 1, received, "借入-" + name(u));
                agreed(store, iou, u, "借入" + iou.borrowMoney + "元，手续费" + round(iou.borrowMoney - received) + "元");
                return null;
            }
        });
        s.route("borrow/supply/agree", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.Iou iou = pending(store, r, u);
                check(iou.borrowType == 2, "借条类型不符");
                agreed(store, iou, u, "补借条，借入" + iou.borrowMoney + "元");
                return null;
            }
        });
        s.route("borrow/invalid/delete", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.Iou iou = party(store, r, u);
                check(iou.borrowStatus == 5, "只能删除已失效的借条");
                iou.hiddenFor.add(u.id);
                return null;
            }
        });
        StubServer.Route republish = new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.Iou iou = party(store, r, u);
                check(iou.borrowStatus == 5 && u.id.equals(iou.creatorId), "只能重新发布自己已失效的借条");
                Store.User other = store.userById(u.id.equals(iou.inUserId) ? iou.outUserId : iou.inUserId);
                ReApplyInfo info = new ReApplyInfo();
                info.backTime = iou.backTime;
                info.purposeId = String.valueOf(iou.purposeId);
                info.purposeName = iou.purpose;
                info.borrowMoney = iou.borrowMoney;
                info.rewardMoney = iou.rewardMoney;
                info.outUserName = name(other);
                info.friendId = other.id;
                info.userType = u.id.equals(iou.inUserId) ? 1 : 2;
                return info;
            }
        };
        s.route("borrow/republish", republish);
        s.route("borrow/supply/republish", republish);
    }

    /**
     * A loan request (type 1, the caller borrows) or a supplementary IOU (type 2, userType is the caller's role).
     * An IOU names both parties by real name and ID number, so both must have passed real-name authentication.
     */
    static void create(Store store, Store.User u, BorrowAddRequest req, int borrowType) {
        check(u.authStatus == 3, "请先完成实名认证");
        Store.User friend = req.friendId == null ? null : store.userById(req.friendId);
        check(friend != null && friend != u, "请选择好友");
        check(u.friends.contains(friend.id), "对方不是您的好友");
        check(friend.authStatus == 3, "对方未完成实名认证");
        check(req.borrowMoney > 0, "请输入借款金额");
        check(req.purposeId != null && req.purposeId.matches("\\d+")
                && Integer.parseInt(req.purposeId) >= 1 && Integer.parseInt(req.purposeId) <= PURPOSES.length, "请选择用途");
        long start = date(req.borrowTime), back = date(req.backTime);
        check(back >= start, "借款日期不能大于还款日期");
        check(u.money >= CREATE_FEE, "余额不足5元，请充值");
        boolean lender = borrowType == 2 && req.userType == 2;
        Store.Iou iou = new Store.Iou();
        iou.borrowId = store.nextId();
        iou.borrowNo = "JT" + new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()) + iou.borrowId;
        iou.borrowType = borrowType;
        iou.borrowStatus = 1;
        iou.creatorId = u.id;
        iou.inUserId = lender ? friend.id : u.id;
        iou.outUserId = lender ? u.id : friend.id;
        iou.purposeId = Integer.parseInt(req.purposeId);
        iou.purpose = PURPOSES[iou.purposeId - 1];
        iou.borrowMoney = req.borrowMoney;
        iou.rewardMoney = req.rewardMoney;
        iou.interestRate = req.interestRate;
        iou.createTime = start;
        iou.backTime = back;
        store.ious.add(iou);
        u.money = round(u.money - CREATE_FEE);
        store.bill(u, 2, CREATE_FEE, borrowType == 1 ? "借款申请服务费" : "补借条服务费");
        Store.Notice n = store.notice(friend.id, 2, borrowType == 1 ? "借款申请" : "补借条",
                name(u) + (borrowType == 1 ? "向您申请借款" : "请您确认补借条") + iou.borrowMoney + "元");
        n.borrowId = iou.borrowId;
        n.fromUserId = u.id;
    }

    /** Status 1 → 2; the other party hears of it. */
    static void agreed(Store store, Store.Iou iou, Store.User u, String remark) {
        iou.borrowStatus = 2;
        iou.payTime = System.currentTimeMillis();
        Store.Flow f = new Store.Flow();
        f.flowType = 1;
        f.createTime = iou.payTime;
        f.remark = remark;
        iou.flows.add(f);
        store.notice(iou.creatorId, 2, "借条已生效", name(u) + "同意了您的借条").borrowId = iou.borrowId;
    }

    /** The IOU of borrowId, if the caller is one of its parties. */
    static Store.Iou party(Store store, StubServer.Req r, Store.User u) {
        String id = r.str("borrowId");
        for (Store.Iou iou : store.ious) {
            if (iou.borrowId.equals(id) && (u.id.equals(iou.inUserId) || u.id.equals(iou.outUserId))) {
                return iou;
            }
        }
        throw new StubServer.ApiError(1, "借条不存在");
    }

    /** A pending IOU the caller was asked to decide on (not its creator). */
    static Store.Iou pending(Store store, StubServer.Req r, Store.User u) {
        Store.Iou iou = party(store, r, u);
        check(iou.borrowStatus == 1, "借条已处理");
        check(!u.id.equals(iou.creatorId), "不能处理自己发起的借条");
        return iou;
    }

    static IOUApplicantInfo info(Store store, Store.Iou iou, Store.User viewer) {
        Store.User in = store.userById(iou.inUserId), out = store.userById(iou.outUserId);
        IOUApplicantInfo info = new IOUApplicantInfo();
        info.borrowId = iou.borrowId;
        info.userId = viewer == in ? out.id : in.id;
        info.headImg = in.headImg;
        info.inUserName = name(in);
        info.outUserName = name(out);
        info.borrowMoney = iou.borrowMoney;
        info.rewardMoney = iou.rewardMoney;
        info.totalMoney = round(iou.borrowMoney + iou.rewardMoney);
        info.dayCount = (int) ((iou.backTime - iou.createTime) / DAY);
        info.createTime = iou.createTime;
        info.backTime = iou.backTime;
        info.borrowNo = iou.borrowNo;
        info.purposeName = iou.purpose;
        info.borrowType = iou.borrowType;
        info.borrowStatus = iou.borrowStatus;
        info.userType = viewer == in ? 1 : 2;
        info.isCreateUser = viewer.id.equals(iou.creatorId) ? 1 : 0;
        return info;
    }

    static String name(Store.User u) {
        return u.realName != null ? u.realName : u.nickName != null ? u.nickName : u.phone;
    }

    static long date(String yyyyMMdd) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new StubServer.ApiError(1, "请选择日期");
        }
    }
}
