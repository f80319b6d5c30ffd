/*
 * The stand-in backend's messages (see StubServer): per-user notices in Store.notices (kind 1 system,
 * 2 loan, 3 friend request), their read state and unread counts. System notices are the server's own
 * content from system_notices.txt (publish); loan reminders for overdue and due-today IOUs are made
 * from Store.ious when the user's notices are counted or listed.
 */
package stubserver;

import com.zalvolin.cdh.qianbeile.ioucenter.bean.IOUDetailInfo;
import com.zalvolin.cdh.qianbeile.message.bean.BorrowNoticeInfo;
import com.zalvolin.cdh.qianbeile.message.bean.FriendNoticeInfo;
import com.zalvolin.cdh.qianbeile.message.bean.MsgCateCountInfo;
import com.zalvolin.cdh.qianbeile.message.bean.MsgCountInfo;
import com.zalvolin.cdh.qianbeile.message.bean.SysNoticeInfo;
import com.zalvolin.cdh.qianbeile.message.response.BorrowNoticeResponse;
import com.zalvolin.cdh.qianbeile.message.response.FriendNoticeResponse;
import com.zalvolin.cdh.qianbeile.message.response.SysNoticeListResponse;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static stubserver.StubServer.check;

public class MessageApi {
    /** Kind-2 (loan) notice types: the reminders for an overdue IOU and one due today; other IOU events leave 0. */
    static final int OVERDUE = 1, DUE_TODAY = 2;

    static void register(final StubServer s) {
        final Store store = s.store;
        s.route("msg/noReadCount", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                MsgCateCountInfo info = new MsgCateCountInfo();
                info.systemMsgCount = unread(store, u, 1);
                info.borrowMsgCount = unread(store, u, 2);
                info.friendMsgCount = unread(store, u, 3);
                return info;
            }
        });
        s.route("home/msg/count", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                MsgCountInfo info = new MsgCountInfo();
                info.userSysMsgCount = unread(store, u, 1);
                info.userBorrowMsgCount = unread(store, u, 2);
                info.userFriendMsgCount = unread(store, u, 3);
                info.msgCount = info.getMsgCount();
                return info;
            }
        });
        s.route("msg/system/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                SysNoticeListResponse resp = new SysNoticeListResponse();
                resp.msgList = new ArrayList<SysNoticeInfo>();
                for (Store.Notice n : page(notices(store, r.user(), 1), r)) {
                    resp.msgList.add(sysInfo(n));
                }
                return resp;
            }
        });
        s.route("msg/system/detail", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Notice n = notice(store, r.user(), r.str("msgId"));
                n.read = true;
                return sysInfo(n);
            }
        });
        s.route("msg/system/clean", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                store.notices.removeAll(notices(store, r.user(), 1));
                return null;
            }
        });
        s.route("msg/borrow/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                BorrowNoticeResponse resp = new BorrowNoticeResponse();
                resp.overMsgList = new ArrayList<BorrowNoticeInfo>();
                resp.todayMsgList = new ArrayList<BorrowNoticeInfo>();
                resp.borrowMsgList = new ArrayList<BorrowNoticeInfo>();
                for (Store.Notice n : notices(store, r.user(), 2)) {
                    BorrowNoticeInfo info = new BorrowNoticeInfo();
                    info.msgId = n.msgId;
                    info.msgTitle = n.title;
                    info.msgContent = n.content;
                    info.isRead = n.read ? 1 : 0;
                    info.borrowId = n.borrowId;
                    List<BorrowNoticeInfo> section = n.type == OVERDUE ? resp.overMsgList : resp.borrowMsgList;
                    (n.type == DUE_TODAY ? resp.todayMsgList : section).add(info);
                }
                return resp;
            }
        });
        s.route("msg/read", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                notice(store, r.user(), r.str("msgId")).read = true;
                return null;
            }
        });
        s.route("msg/friend/list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                FriendNoticeResponse resp = new FriendNoticeResponse();
                resp.msgList = new ArrayList<FriendNoticeInfo>();
                for (Store.Notice n : page(notices(store, u, 3), r)) {
                    Store.User from = store.userById(n.fromUserId);
                    FriendNoticeInfo info = new FriendNoticeInfo();
                    info.msgId = n.msgId;
                    info.headImg = from.headImg;
                    info.realName = name(from);
                    info.phone = from.phone;
                    info.isFriend = u.friends.contains(from.id) ? 1 : 0;
                    resp.msgList.add(info);
                }
                return resp;
            }
        });
        s.route("msg/friend/add", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.Notice n = notice(store, u, r.str("msgId"));
                Store.User from = store.userById(n.fromUserId);
                check(n.kind == 3 && from != null, "该好友申请已失效");
                u.friends.add(from.id);
                from.friends.add(u.id);
                n.read = true;
                return null;
            }
        });
        // The IOU's state for the viewer.
        s.route("borrow/getStatus", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                Store.Iou iou = null;
                for (Store.Iou each : store.ious) {
                    boolean party = u.id.equals(each.inUserId) || u.id.equals(each.outUserId);
                    if (party && each.borrowId.equals(r.str("borrowId"))) {
                        iou = each;
                    }
                }
                check(iou != null, "借条不存在");
                IOUDetailInfo info = new IOUDetailInfo();
                info.borrowNo = iou.borrowNo;
                info.borrowStatus = iou.borrowStatus;
                info.borrowMoney = iou.borrowMoney;
                info.rewardMoney = iou.rewardMoney;
                info.createTime = iou.createTime;
                info.backTime = iou.backTime;
                info.payTime = iou.payTime;
                info.userType = u.id.equals(iou.outUserId) ? 1 : 2;
                info.isCreateUser = u.id.equals(iou.creatorId) ? 1 : 0;
                return info;
            }
        });
    }

    /** Sends the server's system notices (system_notices.txt: title|publisher|content a line) to every user. */
    public static void publish(Store store) throws IOException {
        File file = new File(System.getProperty("basedir", "."), "stubs/server/stubserver/system_notices.txt");
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", 3);
            for (Store.User u : store.users) {
                if (f.length == 3) {
                    store.notice(u.id, 1, f[0], f[2]).publisher = f[1];
                }
            }
        }
    }

    /** The user's notices of a kind, newest first; loan notices are brought up to date first. */
    static List<Store.Notice> notices(Store store, Store.User u, int kind) {
        if (kind == 2) {
            remind(store, u);
        }
        List<Store.Notice> out = new ArrayList<Store.Notice>();
        for (int i = store.notices.size() - 1; i >= 0; i--) {
            Store.Notice n = store.notices.get(i);
            if (n.kind == kind && u.id.equals(n.userId) && (kind != 2 || n.type == 0 || due(store, n) == n.type)) {
                out.add(n);
            }
        }
        return out;
    }

    static int unread(Store store, Store.User u, int kind) {
        int count = 0;
        for (Store.Notice n : notices(store, u, kind)) {
            count += n.read ? 0 : 1;
        }
        return count;
    }

    /** Adds one reminder for each of the user's open IOUs that is overdue or due today, unless it has one. */
    static void remind(Store store, Store.User u) {
        for (Store.Iou iou : store.ious) {
            int type = due(iou);
            boolean lender = u.id.equals(iou.outUserId);
            if (type == 0 || !lender && !u.id.equals(iou.inUserId)) {
                continue;
            }
            boolean has = false;
            for (Store.Notice n : store.notices) {
                has |= n.kind == 2 && n.type == type && u.id.equals(n.userId) && iou.borrowId.equals(n.borrowId);
            }
            if (!has) {
                String money = String.format("%.2f元", iou.borrowMoney);
                String who = name(store.userById(lender ? iou.inUserId : iou.outUserId));
                String when = type == OVERDUE ? "已逾期" : "今日到期";
                String content = lender ? who + "向您借的" + money + when : "您向" + who + "借的" + money + when + "，请按时还款";
                Store.Notice n = store.notice(u.id, 2, lender ? "借款" + when : "还款" + when, content);
                n.type = type;
                n.borrowId = iou.borrowId;
            }
        }
    }

    /** OVERDUE or DUE_TODAY for an open IOU (running, or offline repayment agreed), else 0. */
    static int due(Store.Iou iou) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        today.add(Calendar.DAY_OF_MONTH, 1);
        if (iou.borrowStatus != 2 && iou.borrowStatus != 3) {
            return 0;
        }
        return iou.backTime < start ? OVERDUE : iou.backTime < today.getTimeInMillis() ? DUE_TODAY : 0;
    }

    static int due(Store store, Store.Notice n) {
        for (Store.Iou iou : store.ious) {
            if (iou.borrowId.equals(n.borrowId)) {
                return due(iou);
            }
        }
        return 0;
    }

    static Store.Notice notice(Store store, Store.User u, String msgId) {
        for (Store.Notice n : store.notices) {
            if (n.msgId.equals(msgId) && u.id.equals(n.userId)) {
                return n;
            }
        }
        throw new StubServer.ApiError(1, "消息不存在");
    }

    static List<Store.Notice> page(List<Store.Notice> all, StubServer.Req r) {
        int count = r.integer("count") > 0 ? r.integer("count") : 10;
        int from = Math.max(r.integer("pageNum") - 1, 0) * count;
        return all.subList(Math.min(from, all.size()), Math.min(from + count, all.size()));
    }

    static SysNoticeInfo sysInfo(Store.Notice n) {
        SysNoticeInfo info = new SysNoticeInfo();
        info.msgId = n.msgId;
        info.msgTitle = n.title;
        info.msgContent = n.content;
        info.publisher = n.publisher;
        info.createTime = n.createTime;
        info.isRead = n.read ? 1 : 0;
        return info;
    }

    static String name(Store.User u) {
        return u.realName != null ? u.realName : u.nickName != null ? u.nickName : u.phone;
    }
}
