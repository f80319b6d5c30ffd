/*
 * The stand-in backend's running IOUs (see StubServer): the IOU centre's lists and summaries per viewer
 * role, the detail and its flows, repayment in full or in part, delay and offline-repayment applications
 * (pending messages on the IOU, each also a loan notice for the lender), reminders as loan notices.
 */
package stubserver;

import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.BorrowIdInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUDetailInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUFlowInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUStatisticsInfo;
import com.zalvolin.cdh.qianbeile.ioucenter.response.IOUFlowListResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.check;

public class IouCenterApi {
    static final long DAY = 24L * 60 * 60 * 1000;
    /** What a delay application costs the borrower, as ApplyDelayWindow tells them. */
    static final double DELAY_FEE = 5;

    static void register(final StubServer s) {
        final Store store = s.store;
        s.route("borrow/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                List<IOULogInfo> all = new ArrayList<IOULogInfo>();
                for (Store.Iou iou : store.ious) {
                    if (inList(r.integer("type"), u, iou) && onDate(iou, r.str("backTime"))) {
                        all.add(row(store, u, iou));
                    }
                }
                Collections.reverse(all);
                int count = r.integer("count") > 0 ? r.integer("count") : 10;
                int from = Math.max(0, r.integer("pageNum") - 1) * count;
                Map<String, Object> resp = new HashMap<String, Object>();
                resp.put("borrowList", all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())));
                return resp;
            }
        });
        s.route("borrow/statisInfo", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                int type = r.integer("type");
                IOUStatisticsInfo info = new IOUStatisticsInfo();
                for (Store.Iou iou : store.ious) {
                    if (!inList(type, u, iou) || !onDate(iou, r.str("backTime")) || iou.borrowStatus == 1) {
                        continue;
                    }
                    if (type == 1 && overdue(iou)) {
                        info.overCount++;
                    } else if (type == 1) {
                        info.totalMoney = round(info.totalMoney + iou.borrowMoney);
                        info.totalReward = round(info.totalReward + iou.rewardMoney);
                    } else if (type == 2) {
                        info.overCount += overdue(iou) ? 1 : 0;
                        info.totalMoney = round(info.totalMoney + iou.paidMoney);
                        info.totalReward = round(info.totalReward + iou.rewardMoney - rewardLeft(iou));
                        info.totalWait = round(info.totalWait + rewardLeft(iou));
                    } else {
                        info.totalMoney = round(info.totalMoney + iou.paidMoney);
                        info.totalReward = round(info.totalReward + iou.rewardMoney);
                    }
                }
                return info;
            }
        });
        s.route("borrow/invalid/clean", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                for (Store.Iou iou : store.ious) {
                    if (inList(5, u, iou)) {
                        iou.hiddenFor.add(u.id);
                    }
                }
                return null;
            }
        });
        s.route("borrow/detail", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                return detail(store, r.user(), iou(store, r.user(), r.str("borrowId")));
            }
        });
        s.route("borrow/flow/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                IOUFlowListResponse resp = new IOUFlowListResponse();
                resp.flowList = new ArrayList<IOUFlowInfo>();
                for (Store.Flow f : iou(store, r.user(), r.str("borrowId")).flows) {
                    IOUFlowInfo info = new IOUFlowInfo();
                    info.flowType = f.flowType;
                    info.createTime = f.createTime;
                    info.remark = f.remark;
                    resp.flowList.add(info);
                }
                return resp;
            }
        });
        s.route("borrow/backAll", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Iou iou = running(store, r, true);
                UserApi.checkPayPwd(r.user(), r.str("payPwd"));
                repay(store, iou, owed(iou), "全额还款");
                return null;
            }
        });
        s.route("borrow/backPart", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Iou iou = running(store, r, true);
                UserApi.checkPayPwd(r.user(), r.str("payPwd"));
                double money = r.num("payMoney");
                check(money > 0, "金额必须大于0");
                check(money <= owed(iou), "还款金额不能大于待还金额" + owed(iou) + "元");
                repay(store, iou, money, "部分还款");
                return null;
            }
        });
        s.route("borrow/applyDelay", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Iou iou = running(store, r, true);
                check(iou.borrowStatus == 2, "借条当前不能申请延期");
                long newBackTime = parseDate(r.str("backTime"));
                check(newBackTime > iou.backTime, "延期日期须晚于原还款日期");
                Store.User u = r.user();
                check(u.money >= DELAY_FEE, "余额不足5元，请充值");
                u.money = round(u.money - DELAY_FEE);
                store.bill(u, 2, DELAY_FEE, "延期手续费");
                iou.newBackTime = newBackTime;
                apply(store, iou, 2, "延期申请", name(u) + "申请将还款日期延至" + r.str("backTime"));
                return null;
            }
        });
        s.route("borrow/applyOffline", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Iou iou = running(store, r, true);
                check(iou.borrowStatus == 2, "借条当前不能申请线下还款");
                apply(store, iou, 1, "线下还款申请", name(r.user()) + "向您申请线下还款");
                return null;
            }
        });
        s.route("borrow/handleDelayApply", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Iou iou = pending(store, r, 2);
                if (r.integer("type") == 1) {
                    iou.rewardMoney = round(iou.rewardMoney + delayReward(iou));
                    iou.backTime = iou.newBackTime;
                    flow(iou, 2, "延期至" + new SimpleDateFormat("yyyy-MM-dd").format(iou.backTime));
                }
                iou.msgType = 0;
                BorrowIdInfo info = new BorrowIdInfo();
                info.borrowId = iou.borrowId;
                return info;
            }
        });
        s.route("borrow/handleOfflineApply", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Iou iou = pending(store, r, 1);
                if (r.integer("type") == 1) {
                    iou.borrowStatus = 3;
                }
                iou.msgType = 0;
                return null;
            }
        });
        s.route("borrow/getOfflineMoney", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Iou iou = running(store, r, false);
                check(iou.borrowStatus == 3, "借条不在线下还款中");
                flow(iou, 3, "线下还款" + owed(iou) + "元");
                iou.paidMoney = round(iou.borrowMoney + iou.rewardMoney);
                iou.borrowStatus = 4;
                return null;
            }
        });
        s.route("borrow/notGetOfflineMoney", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Iou iou = running(store, r, false);
                check(iou.borrowStatus == 3, "借条不在线下还款中");
                iou.borrowStatus = 2;
                return null;
            }
        });
        s.route("borrow/sendGetMoneyWarn", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Iou iou = running(store, r, true);
                check(iou.borrowStatus == 3, "借条不在线下还款中");
                warn(store, iou, iou.outUserId, "确认收款提醒", name(r.user()) + "提醒您确认收到线下还款");
                return null;
            }
        });
        s.route("borrow/sendBackMoneyWarn", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Iou iou = running(store, r, false);
                check(overdue(iou), "借条尚未逾期");
                warn(store, iou, iou.inUserId, "还款提醒", name(r.user()) + "提醒您尽快还款" + owed(iou) + "元");
                return null;
            }
        });
    }

    /** List types: 1 lender running, 2 borrower running, 3 borrower paid off, 4 lender paid off, 5 invalid, 6/7 overdue. */
    static boolean inList(int type, Store.User u, Store.Iou iou) {
        boolean lender = u.id.equals(iou.outUserId), borrower = u.id.equals(iou.inUserId);
        int st = iou.borrowStatus;
        switch (type) {
            case 1: return lender && st >= 1 && st <= 3;
            case 2: return borrower && st >= 1 && st <= 3;
            case 3: return borrower && st == 4;
            case 4: return lender && st == 4;
            case 5: return (lender || borrower) && st == 5 && !iou.hiddenFor.contains(u.id);
            case 6: return lender && overdue(iou);
            case 7: return borrower && overdue(iou);
            default: return false;
        }
    }

    /** The wallet's date filter: the due date starts with it ("yyyy-MM-dd" or "yyyy-MM"). */
    static boolean onDate(Store.Iou iou, String date) {
        return date == null || date.isEmpty() || new SimpleDateFormat("yyyy-MM-dd").format(iou.backTime).startsWith(date);
    }

    static boolean overdue(Store.Iou iou) {
        return (iou.borrowStatus == 2 || iou.borrowStatus == 3) && iou.backTime < System.currentTimeMillis();
    }

    static IOULogInfo row(Store store, Store.User u, Store.Iou iou) {
        IOULogInfo info = new IOULogInfo();
        info.borrowId = iou.borrowId;
        info.realName = name(store.userById(u.id.equals(iou.inUserId) ? iou.outUserId : iou.inUserId));
        info.borrowMoney = iou.borrowMoney;
        info.rewardMoney = iou.rewardMoney;
        info.createTime = iou.createTime;
        info.backTime = iou.backTime;
        info.borrowStatus = iou.borrowStatus;
        return info;
    }

    /** The detail as the viewer sees it: amounts are what is still owed. */
    static IOUDetailInfo detail(Store store, Store.User u, Store.Iou iou) {
        Store.User in = store.userById(iou.inUserId), out = store.userById(iou.outUserId);
        IOUDetailInfo info = new IOUDetailInfo();
        info.borrowNo = iou.borrowNo;
        info.isCreateUser = u.id.equals(iou.creatorId) ? 1 : 0;
        info.userType = u.id.equals(iou.inUserId) ? 1 : 2;
        info.borrowStatus = iou.borrowStatus;
        info.borrowType = iou.borrowType;
        info.borrowMoney = round(Math.max(0, iou.borrowMoney - iou.paidMoney));
        info.rewardMoney = rewardLeft(iou);
        info.backTime = iou.backTime;
        info.createTime = iou.createTime;
        info.payTime = iou.payTime;
        info.inUserName = name(in);
        info.inUserPhone = in.phone;
        info.inUserIdCardNum = in.idCardNum;
        info.outUserName = name(out);
        info.outUserPhone = out.phone;
        info.outUserIdCardNum = out.idCardNum;
        info.msgType = iou.msgType;
        info.msgId = iou.msgType == 0 ? null : iou.msgId;
        if (iou.msgType == 2) {
            info.borrowMsg = new IOUDetailInfo.BorrowMsgBean();
            info.borrowMsg.oldBackTime = iou.backTime;
            info.borrowMsg.newBackTime = iou.newBackTime;
            info.borrowMsg.totalMoney = round(owed(iou) + delayReward(iou));
        }
        return info;
    }

    static Store.Iou iou(Store store, Store.User u, String borrowId) {
        for (Store.Iou iou : store.ious) {
            if (iou.borrowId.equals(borrowId) && (u.id.equals(iou.inUserId) || u.id.equals(iou.outUserId))) {
                return iou;
            }
        }
        throw new StubServer.ApiError(1, "借条不存在");
    }

    /** A running IOU (status 2 or 3) of the caller, who must be its borrower or its lender. */
    static Store.Iou running(Store store, StubServer.Req r, boolean borrower) {
        Store.User u = r.user();
        Store.Iou iou = iou(store, u, r.str("borrowId"));
        check(u.id.equals(borrower ? iou.inUserId : iou.outUserId), borrower ? "只有借款人可以操作" : "只有出借人可以操作");
        check(iou.borrowStatus == 2 || iou.borrowStatus == 3, "借条已结束");
        return iou;
    }

    /** The IOU whose pending application of this kind has the msgId; only its lender decides. */
    static Store.Iou pending(Store store, StubServer.Req r, int msgType) {
        Store.User u = r.user();
        for (Store.Iou iou : store.ious) {
            if (iou.msgType == msgType && iou.msgId.equals(r.str("msgId"))) {
                check(u.id.equals(iou.outUserId), "只有出借人可以处理");
                return iou;
            }
        }
        throw new StubServer.ApiError(1, "申请不存在或已处理");
    }

    static void apply(Store store, Store.Iou iou, int msgType, String title, String content) {
        check(iou.msgType == 0, "已有待处理的申请");
        iou.msgType = msgType;
        iou.msgId = warn(store, iou, iou.outUserId, title, content).msgId;
    }

    static Store.Notice warn(Store store, Store.Iou iou, String userId, String title, String content) {
        Store.Notice n = store.notice(userId, 2, title, content);
        n.borrowId = iou.borrowId;
        return n;
    }

    /** The borrower's balance pays the lender; when nothing is left the IOU closes. */
    static void repay(Store store, Store.Iou iou, double money, String note) {
        Store.User in = store.userById(iou.inUserId), out = store.userById(iou.outUserId);
        check(in.money >= money, "余额不足，请先充值");
        in.money = round(in.money - money);
        out.money = round(out.money + money);
        store.bill(in, 2, money, note);
        store.bill(out, 1, money, note);
        iou.paidMoney = round(iou.paidMoney + money);
        flow(iou, 3, note + money + "元");
        if (owed(iou) <= 0) {
            iou.borrowStatus = 4;
            iou.msgType = 0;
        }
    }

    static void flow(Store.Iou iou, int type, String remark) {
        Store.Flow f = new Store.Flow();
        f.flowType = type;
        f.createTime = System.currentTimeMillis();
        f.remark = remark;
        iou.flows.add(f);
    }

    static double owed(Store.Iou iou) {
        return round(Math.max(0, iou.borrowMoney + iou.rewardMoney - iou.paidMoney));
    }

    /** Repayments pay the principal first, then the reward. */
    static double rewardLeft(Store.Iou iou) {
        return round(owed(iou) - Math.max(0, iou.borrowMoney - iou.paidMoney));
    }

    /** The reward a pending delay adds, at the IOU's yearly rate, for its days as the app counts them (01-14 to 01-28 is 15). */
    static double delayReward(Store.Iou iou) {
        long days = (iou.newBackTime - iou.backTime) / DAY + 1;
        return round(Math.max(0, iou.borrowMoney - iou.paidMoney) * iou.interestRate * days / 365);
    }

    static String name(Store.User u) {
        return u.realName != null ? u.realName : u.nickName != null ? u.nickName : u.phone;
    }

    static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new StubServer.ApiError(1, "请选择还款日期");
        }
    }

    /** Money is kept in cents: whatever is added, subtracted or summed is rounded to them. */
    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }
}
