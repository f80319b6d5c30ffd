/*
 * The stand-in backend's wallet (see StubServer): bills, the wallet counts, money due from the stored
 * IOUs, bank cards with SMS codes (Store.smsOutbox), recharge orders that are credited only when the
 * payment stand-in's notify reaches pay/.../notify, and withdrawals that freeze the money.
 */
package stubserver;

import com.zalvolin.cdh.qianbeile.wallet.bean.BankCardInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.BillInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.LianLianInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.MoneyTodoInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.WalletCountInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.WithdrawLogInfo;
import com.zalvolin.cdh.qianbeile.wallet.bean.WithdrawStatisticsInfo;
import com.zalvolin.cdh.qianbeile.wallet.response.BillListResponse;
import com.zalvolin.cdh.qianbeile.wallet.response.MonthInOutResponse;
import com.zalvolin.cdh.qianbeile.wallet.response.MyBankResponse;
import com.zalvolin.cdh.qianbeile.wallet.response.RechargeMoneyListResponse;
import com.zalvolin.cdh.qianbeile.wallet.response.WithdrawLogResponse;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import static stubserver.IouCenterApi.owed;
import static stubserver.IouCenterApi.round;
import static stubserver.StubServer.check;

public class WalletApi {
    /** The server's data: card number prefixes of the banks it supports, the preset amounts, the withdrawal fee rate in percent. */
    static final String[][] BANKS = {{"622202", "工商银行"}, {"622848", "农业银行"}, {"621700", "建设银行"},
            {"621661", "中国银行"}, {"622588", "招商银行"}};
    static final List<Double> RECHARGE_AMOUNTS = Arrays.asList(100.0, 200.0, 500.0, 1000.0, 2000.0, 5000.0);
    static final double WITHDRAW_FEE_RATE = 2;
    private static final Random RANDOM = new Random();

    static void register(final StubServer s) {
        final Store store = s.store;
        // user id -> {cardNo, phone} of the card a code was last sent for
        final Map<String, String[]> pendingCards = new HashMap<String, String[]>();
        // order no -> {user id, money}, removed once paid
        final Map<String, Object[]> orders = new HashMap<String, Object[]>();

        s.route("user/wallet/info", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                WalletCountInfo info = new WalletCountInfo();
                for (Store.Iou iou : store.ious) {
                    if ((u.id.equals(iou.inUserId) || u.id.equals(iou.outUserId)) && !iou.hiddenFor.contains(u.id)) {
                        info.borrowCount++;
                    }
                }
                info.cardCount = cards(store, u).size();
                return info;
            }
        });
        s.route("user/bill/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                List<BillInfo> all = new ArrayList<BillInfo>();
                for (Store.Bill b : store.bills) {
                    if (u.id.equals(b.userId)) {
                        BillInfo info = new BillInfo();
                        info.createTime = b.createTime;
                        info.billNote = b.billNote;
                        info.changeMoney = b.changeMoney;
                        info.billBusinessType = b.billBusinessType;
                        all.add(0, info);
                    }
                }
                BillListResponse resp = new BillListResponse();
                resp.billList = page(all, r);
                return resp;
            }
        });
        s.route("home/borrow/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                boolean in = r.integer("type") == 1;
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                TreeMap<String, MoneyTodoInfo> byDay = new TreeMap<String, MoneyTodoInfo>();
                Map<String, Double> sums = new HashMap<String, Double>();
                MonthInOutResponse resp = new MonthInOutResponse();
                for (Store.Iou iou : store.ious) {
                    if (iou.borrowStatus != 2 && iou.borrowStatus != 3) {
                        continue;
                    }
                    double due = owed(iou);
                    if (u.id.equals(iou.outUserId)) {
                        resp.borrowInStatis = round(resp.borrowInStatis + due);
                    } else if (u.id.equals(iou.inUserId)) {
                        resp.borrowOutStatis = round(resp.borrowOutStatis + due);
                    }
                    if (u.id.equals(in ? iou.outUserId : iou.inUserId)) {
                        String date = day.format(new Date(iou.backTime));
                        MoneyTodoInfo row = byDay.get(date);
                        if (row == null) {
                            row = new MoneyTodoInfo();
                            row.backDate = date;
                            byDay.put(date, row);
                            sums.put(date, 0.0);
                        }
                        row.borrowCount++;
                        sums.put(date, round(sums.get(date) + due));
                        row.borrowMoney = String.valueOf(sums.get(date));
                    }
                }
                resp.borrowStatis = round(resp.borrowInStatis - resp.borrowOutStatis);
                resp.borrowList = new ArrayList<MoneyTodoInfo>(byDay.values());
                return resp;
            }
        });
        s.route("user/card/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                MyBankResponse resp = new MyBankResponse();
                resp.cardList = new ArrayList<BankCardInfo>();
                for (Store.Card c : cards(store, r.user())) {
                    BankCardInfo info = new BankCardInfo();
                    info.cardId = c.cardId;
                    info.bankName = c.bankName;
                    info.cardType = c.cardType;
                    info.cardNo = c.cardNo;
                    resp.cardList.add(info);
                }
                return resp;
            }
        });
        s.route("user/bankCard/info", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                r.user();
                return info(r.str("cardNo"));
            }
        });
        s.route("user/bankCard/sendCode", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                check(u.authStatus == 3, "请先完成实名认证");
                String cardNo = r.str("cardNo");
                String phone = r.str("phone");
                info(cardNo);
                check(phone != null && phone.matches("1\\d{10}"), "手机号格式不正确");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                store.smsOutbox.put(phone, code);
                System.out.println("[SMS to " + phone + "] 绑卡验证码 " + code);
                pendingCards.put(u.id, new String[]{cardNo, phone});
                return null;
            }
        });
        s.route("user/bankCard/add", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                check(u.authStatus == 3, "请先完成实名认证");
                String cardNo = r.str("cardNo");
                String[] pending = pendingCards.get(u.id);
                check(pending != null && pending[0].equals(cardNo)
                        && r.str("verifyCode") != null && r.str("verifyCode").equals(store.smsOutbox.get(pending[1])), "验证码错误");
                check(u.realName != null && u.realName.equals(r.str("realName"))
                        && u.idCardNum != null && u.idCardNum.equals(r.str("idCardNum")), "姓名或身份证号与实名认证信息不一致");
                List<Store.Card> mine = cards(store, u);
                check(mine.size() < 2, "最多绑定两张银行卡");
                for (Store.Card c : mine) {
                    check(!c.cardNo.equals(cardNo), "该银行卡已绑定");
                }
                BankCardInfo info = info(cardNo);
                Store.Card c = new Store.Card();
                c.cardId = store.nextId();
                c.userId = u.id;
                c.cardNo = cardNo;
                c.bankName = info.bankName;
                c.cardType = info.cardType;
                c.phone = pending[1];
                store.cards.add(c);
                pendingCards.remove(u.id);
                store.smsOutbox.remove(pending[1]);
                return null;
            }
        });
        s.route("user/card/delete", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Card c = card(store, r.user(), r.str("cardId"));
                store.cards.remove(c);
                return null;
            }
        });
        s.route("user/recharge/defaultMoney/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                r.user();
                RechargeMoneyListResponse resp = new RechargeMoneyListResponse();
                resp.moneyList = RECHARGE_AMOUNTS;
                return resp;
            }
        });
        s.route("pay/alipay", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String no = order(store, orders, r.user(), r.num("money"));
                try {
                    return "out_trade_no=" + no + "&subject=" + URLEncoder.encode("充值", "UTF-8") + "&total_amount=" + r.num("money")
                            + "&notify_url=" + URLEncoder.encode(s.host() + "finance-app/pay/alipay/notify", "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        s.route("pay/lianlianpay", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.Card c = card(store, u, r.str("cardId"));
                LianLianInfo info = new LianLianInfo();
                info.no_order = order(store, orders, u, r.num("money"));
                info.dt_order = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                info.name_goods = "充值";
                info.money_order = String.valueOf(r.num("money"));
                info.notify_url = s.host() + "finance-app/pay/lianlianpay/notify";
                info.user_id = u.id;
                info.card_no = c.cardNo;
                return info;
            }
        });
        // The payment providers' notices that an order was paid (sent by the payment stand-ins).
        s.route("pay/alipay/notify", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                if ("TRADE_SUCCESS".equals(r.str("trade_status"))) {
                    credit(store, orders, r.str("out_trade_no"));
                }
                return "success";
            }
        });
        s.route("pay/lianlianpay/notify", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                if ("SUCCESS".equals(r.str("result_pay"))) {
                    credit(store, orders, r.str("no_order"));
                }
                return null;
            }
        });
        s.route("user/withdraw/info", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                WithdrawStatisticsInfo info = new WithdrawStatisticsInfo();
                info.totalMoney = u.money;
                info.counterFeeRate = WITHDRAW_FEE_RATE;
                for (Store.Withdrawal w : store.withdrawals) {
                    if (u.id.equals(w.userId) && w.status == 1) {
                        info.frozenMoney = round(info.frozenMoney + w.money);
                    }
                }
                return info;
            }
        });
        s.route("user/withdraw", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                UserApi.checkPayPwd(u, r.str("payPwd"));
                Store.Card c = card(store, u, r.str("cardId"));
                double money = r.num("money");
                check(money >= 50 && money <= u.money, "提现金额须大于50且不能超出可提现余额");
                u.money = round(u.money - money);
                Store.Withdrawal w = new Store.Withdrawal();
                w.userId = u.id;
                w.cardId = c.cardId;
                w.money = money;
                w.status = 1;
                w.createTime = System.currentTimeMillis();
                store.withdrawals.add(w);
                store.bill(u, 2, money, "提现");
                return null;
            }
        });
        s.route("user/withdraw/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                List<WithdrawLogInfo> all = new ArrayList<WithdrawLogInfo>();
                for (Store.Withdrawal w : store.withdrawals) {
                    if (u.id.equals(w.userId)) {
                        WithdrawLogInfo info = new WithdrawLogInfo();
                        info.createTime = w.createTime;
                        info.applyMoney = w.money;
                        info.status = w.status;
                        all.add(0, info);
                    }
                }
                WithdrawLogResponse resp = new WithdrawLogResponse();
                resp.withdrawList = page(all, r);
                return resp;
            }
        });
    }

    /** The page pageNum (1-based) of count items. */
    static <T> List<T> page(List<T> all, StubServer.Req r) {
        int count = r.integer("count") > 0 ? r.integer("count") : 10;
        int from = Math.max(r.integer("pageNum") - 1, 0) * count;
        return from >= all.size() ? Collections.<T>emptyList() : new ArrayList<T>(all.subList(from, Math.min(from + count, all.size())));
    }

    static List<Store.Card> cards(Store store, Store.User u) {
        List<Store.Card> out = new ArrayList<Store.Card>();
        for (Store.Card c : store.cards) {
            if (u.id.equals(c.userId)) {
                out.add(c);
            }
        }
        return out;
    }

    static Store.Card card(Store store, Store.User u, String cardId) {
        for (Store.Card c : cards(store, u)) {
            if (c.cardId.equals(cardId)) {
                return c;
            }
        }
        throw new StubServer.ApiError(1, "请选择银行卡");
    }

    /** The bank of a card number, by its prefix. */
    static BankCardInfo info(String cardNo) {
        check(cardNo != null && cardNo.matches("\\d{16,19}"), "银行卡号格式不正确");
        for (String[] bank : BANKS) {
            if (cardNo.startsWith(bank[0])) {
                BankCardInfo info = new BankCardInfo();
                info.bankName = bank[1];
                info.cardType = "储蓄卡";
                info.cardNo = cardNo;
                return info;
            }
        }
        throw new StubServer.ApiError(1, "暂不支持该银行卡");
    }

    static String order(Store store, Map<String, Object[]> orders, Store.User u, double money) {
        check(money > 0, "充值金额必须大于0");
        String no = "R" + store.nextId();
        orders.put(no, new Object[]{u.id, money});
        return no;
    }

    /** A paid order credits the balance once and shows as an income bill. */
    static void credit(Store store, Map<String, Object[]> orders, String no) {
        Object[] o = orders.remove(no);
        if (o != null) {
            Store.User u = store.userById((String) o[0]);
            u.money = round(u.money + (Double) o[1]);
            store.bill(u, 1, (Double) o[1], "充值");
        }
    }
}
