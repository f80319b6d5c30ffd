/*
 * The stand-in backend's friends (see StubServer): the friend list and detail, contact matching and
 * search by phone, friend requests (a kind-3 Notice for the other user), the invite text, deleting a
 * friend, the IOUs, overdue days and transfers between two friends, and transfers with the pay password.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.zalvolin.cdh.qianbeile.common.bean.SmsContentInfo;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;
import com.zalvolin.cdh.qianbeile.friend.bean.ContactInfo;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendInfo;
import com.zalvolin.cdh.qianbeile.friend.bean.FriendTransferInfo;
import com.zalvolin.cdh.qianbeile.friend.response.FriendIOUListResponse;
import com.zalvolin.cdh.qianbeile.friend.response.FriendListResponse;
import com.zalvolin.cdh.qianbeile.friend.response.FriendTransferLogResponse;
import com.zalvolin.cdh.qianbeile.friend.response.MatchContactResponse;
import com.zalvolin.cdh.qianbeile.friend.response.OverDayListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.IouCenterApi.round;
import static stubserver.StubServer.check;

public class FriendApi {
    private static final long DAY = 24L * 3600 * 1000;

    static void register(final StubServer s) {
        final Store store = s.store;
        s.route("friend/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                FriendListResponse resp = new FriendListResponse();
                resp.friendList = new ArrayList<FriendInfo>();
                for (String id : u.friends) {
                    resp.friendList.add(friendInfo(store, u, store.userById(id)));
                }
                return resp;
            }
        });
        s.route("friend/info", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.User f = store.userById(r.str("friendId"));
                check(f != null, "该用户不存在");
                return friendInfo(store, u, f);
            }
        });
        s.route("friend/checkRegist", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                MatchContactResponse resp = new MatchContactResponse();
                resp.resultList = new ArrayList<ContactInfo>();
                if (r.body.has("phoneList") && r.body.get("phoneList").isJsonArray()) {
                    for (JsonElement e : r.body.getAsJsonArray("phoneList")) {
                        String phone = e.getAsJsonObject().get("phone").getAsString();
                        if (!phone.equals(u.phone)) {
                            ContactInfo info = contactInfo(u, store.userByPhone(phone), phone);
                            if (info.result != 1 && e.getAsJsonObject().has("name")) {
                                info.realName = e.getAsJsonObject().get("name").getAsString();
                            }
                            resp.resultList.add(info);
                        }
                    }
                }
                return resp;
            }
        });
        s.route("friend/findUser", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String phone = r.str("phone");
                check(phone != null && phone.matches("1\\d{10}"), "手机号格式不正确");
                return contactInfo(r.user(), store.userByPhone(phone), phone);
            }
        });
        s.route("friend/addFriendMsg", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.User f = store.userById(r.str("userId"));
                check(f != null && f.pwd != null, "该用户不存在");
                check(f != u, "不能添加自己为好友");
                check(!u.friends.contains(f.id), "你们已经是好友了");
                for (Store.Notice each : store.notices) {
                    // a request still waiting for the other user is not sent twice
                    if (each.kind == 3 && !each.read && f.id.equals(each.userId) && u.id.equals(each.fromUserId)) {
                        return null;
                    }
                }
                Store.Notice n = store.notice(f.id, 3, "好友申请", name(u) + "请求添加您为好友");
                n.fromUserId = u.id;
                return null;
            }
        });
        s.route("friend/getInviteMsg", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                SmsContentInfo info = new SmsContentInfo();
                info.content = name(u) + "邀请你一起用电子借条记录朋友间的借款，注册时填写邀请码"
                        + (u.inviteCode == null ? u.phone : u.inviteCode);
                return info;
            }
        });
        s.route("friend/delete", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.User f = friendOf(store, u, r.str("friendId"));
                u.friends.remove(f.id);
                f.friends.remove(u.id);
                return null;
            }
        });
        s.route("friend/borrowOverDay/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                String friendId = r.str("friendId");
                OverDayListResponse resp = new OverDayListResponse();
                resp.overDayList = new ArrayList<Integer>();
                long now = System.currentTimeMillis();
                // what the friend owes the user and has not repaid in time
                for (Store.Iou iou : store.ious) {
                    if (u.id.equals(iou.outUserId) && iou.inUserId.equals(friendId) && iou.borrowStatus == 2 && iou.backTime < now) {
                        resp.overDayList.add((int) Math.max(1, (now - iou.backTime) / DAY));
                    }
                }
                Collections.sort(resp.overDayList, Collections.<Integer>reverseOrder());
                return resp;
            }
        });
        s.route("friend/borrow/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.User f = store.userById(r.str("friendId"));
                check(f != null, "该用户不存在");
                boolean lent = r.integer("type") != 2;
                FriendIOUListResponse resp = new FriendIOUListResponse();
                List<IOULogInfo> all = new ArrayList<IOULogInfo>();
                for (int i = store.ious.size() - 1; i >= 0; i--) {
                    Store.Iou iou = store.ious.get(i);
                    if ((lent ? u.id : f.id).equals(iou.outUserId) && (lent ? f.id : u.id).equals(iou.inUserId)) {
                        IOULogInfo info = new IOULogInfo();
                        info.borrowId = iou.borrowId;
                        info.realName = name(f);
                        info.borrowMoney = iou.borrowMoney;
                        info.rewardMoney = iou.rewardMoney;
                        info.borrowStatus = iou.borrowStatus;
                        info.createTime = iou.createTime;
                        info.backTime = iou.backTime;
                        all.add(info);
                        // IOUs awaiting the other party or invalid lent no money
                        if (iou.borrowStatus != 1 && iou.borrowStatus != 5) {
                            resp.borrowCount++;
                            resp.totalBorrowMoney = round(resp.totalBorrowMoney + iou.borrowMoney);
                            resp.totalRewardMoney = round(resp.totalRewardMoney + iou.rewardMoney);
                        }
                    }
                }
                resp.borrowList = page(all, r);
                return resp;
            }
        });
        s.route("friend/transfer/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                String friendId = r.str("friendId");
                FriendTransferLogResponse resp = new FriendTransferLogResponse();
                List<FriendTransferInfo> all = new ArrayList<FriendTransferInfo>();
                for (int i = store.transfers.size() - 1; i >= 0; i--) {
                    Store.Transfer t = store.transfers.get(i);
                    boolean out = t.fromId.equals(u.id) && t.toId.equals(friendId);
                    if (out || (t.fromId.equals(friendId) && t.toId.equals(u.id))) {
                        FriendTransferInfo info = new FriendTransferInfo();
                        info.transferMoney = t.money;
                        info.type = out ? 1 : 2;
                        info.createTime = t.createTime;
                        all.add(info);
                        if (out) {
                            resp.totalOutMoney = round(resp.totalOutMoney + t.money);
                        } else {
                            resp.totalInMoney = round(resp.totalInMoney + t.money);
                        }
                    }
                }
                resp.transferList = page(all, r);
                return resp;
            }
        });
        s.route("friend/transfer", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                UserApi.checkPayPwd(u, r.str("payPwd"));
                Store.User f = friendOf(store, u, r.str("friendId"));
                double money = r.num("money");
                check(money > 0, "金额必须大于0");
                check(money <= u.money, "余额不足，请先充值");
                u.money = round(u.money - money);
                f.money = round(f.money + money);
                store.bill(u, 2, money, "转账给" + name(f));
                store.bill(f, 1, money, name(u) + "转账");
                Store.Transfer t = new Store.Transfer();
                t.fromId = u.id;
                t.toId = f.id;
                t.money = money;
                t.createTime = System.currentTimeMillis();
                store.transfers.add(t);
                return null;
            }
        });
    }

    private static FriendInfo friendInfo(Store store, Store.User me, Store.User f) {
        FriendInfo info = new FriendInfo();
        info.friendId = f.id;
        info.realName = f.realName;
        info.phone = f.phone;
        info.headImg = f.headImg;
        info.authStatus = f.authStatus;
        for (Store.Card c : store.cards) {
            if (f.id.equals(c.userId)) {
                info.bindStatus = 1;
            }
        }
        info.report = f.reportAuth.contains(me.id) ? 1 : 0;
        return info;
    }

    /** A registered user (result 1) with isFriend, or an unknown phone (result 0). */
    private static ContactInfo contactInfo(Store.User me, Store.User found, String phone) {
        ContactInfo info = new ContactInfo();
        info.phone = phone;
        if (found != null && found.pwd != null) {
            info.result = 1;
            info.userId = found.id;
            info.realName = found.realName;
            info.headImg = found.headImg;
            info.isFriend = me.friends.contains(found.id) ? 1 : 0;
        }
        return info;
    }

    private static Store.User friendOf(Store store, Store.User u, String friendId) {
        check(friendId != null && u.friends.contains(friendId), "对方不是您的好友");
        return store.userById(friendId);
    }

    private static String name(Store.User u) {
        return u.realName != null ? u.realName : u.phone;
    }

    /** The page pageNum (1-based) of count rows; empty past the end. */
    private static <T> List<T> page(List<T> all, StubServer.Req r) {
        int count = r.integer("count") > 0 ? r.integer("count") : 10;
        int from = Math.max(0, r.integer("pageNum") - 1) * count;
        return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())));
    }
}
