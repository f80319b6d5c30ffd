/*
 * The stand-in backend's profile part (see StubServer): uploaded images (kept and served back by URL), avatar
 * and nickname, feedback, invite page addresses, the version record, real-name authentication records and
 * their review, and the credit report computed from the stored IOUs with its authorisations between friends.
 */
package stubserver;

import com.zalvolin.cdh.qianbeile.common.bean.NetFileInfo;
import com.zalvolin.cdh.qianbeile.common.bean.VersionInfo;
import com.zalvolin.cdh.qianbeile.creditreport.bean.IOULogInfo;
import com.zalvolin.cdh.qianbeile.creditreport.response.BorrowLendMoreListResponse;
import com.zalvolin.cdh.qianbeile.creditreport.response.BorrowStatResponse;
import com.zalvolin.cdh.qianbeile.creditreport.response.CreditReportResponse;
import com.zalvolin.cdh.qianbeile.creditreport.response.ExpireStatResponse;
import com.zalvolin.cdh.qianbeile.mine.bean.ShareUrlInfo;
import com.zalvolin.cdh.qianbeile.realauth.bean.AuthInfo;
import com.zalvolin.cdh.qianbeile.user.bean.UserInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.IouCenterApi.round;
import static stubserver.StubServer.check;

public class MineApi {
    /** The real-name authentication fee, charged when a record is submitted. */
    static final double AUTH_FEE = 6.8;

    static void register(final StubServer s) {
        final Store store = s.store;
        s.route("user/uploadImg", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Map<String, byte[]> parts = multipart(r);
                store.userByToken(parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null);
                check(parts.containsKey("file") && parts.get("file").length > 0, "请选择图片");
                NetFileInfo info = new NetFileInfo();
                info.url = s.file("/finance-app/file/" + store.nextId() + ".jpg", parts.get("file"));
                return info;
            }
        });
        s.route("user/setHeadImg", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                check(r.str("headImg") != null && !r.str("headImg").isEmpty(), "请上传头像");
                u.headImg = r.str("headImg");
                return null;
            }
        });
        s.route("user/setNickName", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                check(r.str("nickName") != null && !r.str("nickName").trim().isEmpty(), "请填写昵称");
                u.nickName = r.str("nickName").trim();
                return null;
            }
        });
        s.route("user/feedback", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.Feedback f = new Store.Feedback();
                f.userId = r.user().id;
                f.content = r.str("content");
                check(f.content != null && !f.content.trim().isEmpty(), "请填写反馈内容");
                f.createTime = System.currentTimeMillis();
                store.feedbacks.add(f);
                return null;
            }
        });
        s.route("other/pageAddress", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                int type = r.integer("type");
                check(type == 1 || type == 2, "页面类型错误");
                // 1: the sign-up page the QR code opens, 2: the page a share links to
                String path = "/finance-app/home/" + (type == 1 ? "register" : "share") + "?recommendCode=" + u.inviteCode;
                s.page(path, "<html><head><meta charset=\"utf-8\"></head><body><h3>钱贝勒</h3><p>邀请码："
                        + u.inviteCode + "</p></body></html>");
                ShareUrlInfo info = new ShareUrlInfo();
                info.pageAddress = s.host() + path.substring(1);
                return info;
            }
        });
        s.route("user/version/check", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                r.user();
                VersionInfo info = new VersionInfo();
                info.innerVersion = store.release.innerVersion;
                info.versionName = store.release.versionName;
                info.content = store.release.content;
                info.downloadUrl = store.release.downloadUrl;
                return info;
            }
        });
        s.route("user/authInfo", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                AuthInfo info = new AuthInfo();
                info.realName = u.realName;
                info.idCardNum = u.idCardNum;
                info.address = u.address;
                info.qqNo = u.qqNo;
                info.idCardImgFront = u.idCardImgFront;
                info.idCardImgBack = u.idCardImgBack;
                info.idCardImgHand = u.idCardImgHand;
                info.zmxyScore = u.zmxyScore;
                info.zmxyAuth = u.zmxyAuth;
                info.zmxyCertify = u.zmxyCertify;
                return info;
            }
        });
        s.route("user/auth", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                check(u.authStatus != 2, "认证审核中");
                check(u.authStatus != 3, "已认证");
                String[] fields = {"realName", "idCardNum", "zmxyScore", "qqNo", "address"};
                String[] msgs = {"请填写真实姓名", "请填写身份证号", "请填写芝麻分", "请填写QQ号", "请填写地址"};
                for (int i = 0; i < fields.length; i++) {
                    check(r.str(fields[i]) != null && !r.str(fields[i]).trim().isEmpty(), msgs[i]);
                }
                check(r.str("zmxyScore").matches("\\d{1,3}"), "芝麻分格式不正确");
                check(u.money >= AUTH_FEE, "余额不足" + AUTH_FEE + "元，请充值");
                u.money = round(u.money - AUTH_FEE);
                store.bill(u, 2, AUTH_FEE, "实名认证费用");
                u.realName = r.str("realName").trim();
                u.idCardNum = r.str("idCardNum").trim().toUpperCase();
                u.zmxyScore = Integer.parseInt(r.str("zmxyScore"));
                u.qqNo = r.str("qqNo").trim();
                u.address = r.str("address").trim();
                u.idCardImgFront = r.str("idCardImgFront");
                u.idCardImgBack = r.str("idCardImgBack");
                u.idCardImgHand = r.str("idCardImgHand");
                u.authStatus = 2;
                return null;
            }
        });
        s.route("borrow/report/data", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User subject = subject(store, r);
                CreditReportResponse resp = new CreditReportResponse();
                UserInfo info = new UserInfo();
                info.realName = subject.realName;
                info.phone = subject.phone;
                info.idCardNum = subject.idCardNum;
                info.address = subject.address;
                info.zmxyScore = subject.zmxyScore;
                info.authStatus = subject.authStatus;
                info.zmxyAuth = subject.zmxyAuth;
                resp.userInfo = info;
                int[] count = new int[2];
                double[] money = new double[2];
                double[] owing = new double[2];
                int overdue = 0, late = 0;
                double overdueMoney = 0, lateMoney = 0;
                for (Store.Iou iou : loans(store)) {
                    int side = subject.id.equals(iou.inUserId) ? 0 : subject.id.equals(iou.outUserId) ? 1 : -1;
                    if (side < 0) {
                        continue;
                    }
                    count[side]++;
                    money[side] = round(money[side] + iou.borrowMoney);
                    owing[side] = round(owing[side] + (iou.borrowStatus == 4 ? 0 : iou.borrowMoney));
                    if (side == 0 && overdueNow(iou)) {
                        overdue++;
                        overdueMoney = round(overdueMoney + iou.borrowMoney);
                    } else if (side == 0 && paidLate(iou)) {
                        late++;
                        lateMoney = round(lateMoney + iou.borrowMoney);
                    }
                }
                resp.borrowStat = new ArrayList<BorrowStatResponse>();
                resp.borrowStat.add(borrowRow("笔数", "" + count[0], "" + count[1]));
                resp.borrowStat.add(borrowRow("金额(元)", money(money[0]), money(money[1])));
                resp.borrowStat.add(borrowRow("待还(元)", money(owing[0]), money(owing[1])));
                resp.expireStat = new ArrayList<ExpireStatResponse>();
                resp.expireStat.add(expireRow("逾期未还", overdue, overdueMoney));
                resp.expireStat.add(expireRow("逾期已还", late, lateMoney));
                return resp;
            }
        });
        s.route("borrow/report/auth", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                String friendId = r.str("friendId");
                check(friendId != null && u.friends.contains(friendId), "对方不是您的好友");
                u.reportAuth.add(friendId);
                return null;
            }
        });
        s.route("borrow/report/borrow_list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User subject = subject(store, r);
                boolean borrowed = r.integer("userType") != 2;
                List<IOULogInfo> all = new ArrayList<IOULogInfo>();
                for (Store.Iou iou : loans(store)) {
                    if (subject.id.equals(borrowed ? iou.inUserId : iou.outUserId)) {
                        all.add(logInfo(store, iou, borrowed ? iou.outUserId : iou.inUserId));
                    }
                }
                return page(all, r);
            }
        });
        s.route("borrow/report/expire_list", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User subject = subject(store, r);
                List<IOULogInfo> all = new ArrayList<IOULogInfo>();
                for (Store.Iou iou : loans(store)) {
                    if (subject.id.equals(iou.inUserId) && (overdueNow(iou) || paidLate(iou))) {
                        all.add(logInfo(store, iou, iou.outUserId));
                    }
                }
                return page(all, r);
            }
        });
    }

    /**
     * The operator's review of a record under review: verified (3) when the ID number's check digit holds
     * and the three ID photos are there, else failed (4).
     */
    public static void review(Store.User u) {
        if (u.authStatus == 2) {
            boolean photos = u.idCardImgFront != null && !u.idCardImgFront.isEmpty() && u.idCardImgBack != null
                    && !u.idCardImgBack.isEmpty() && u.idCardImgHand != null && !u.idCardImgHand.isEmpty();
            u.authStatus = photos && idNumberValid(u.idCardNum) ? 3 : 4;
        }
    }

    /** A mainland ID number: 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean idNumberValid(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    /** Whose report: the caller's own, or a friend's who authorised the caller. */
    private static Store.User subject(Store store, StubServer.Req r) {
        Store.User u = r.user();
        String friendId = r.str("friendId");
        if (friendId == null || friendId.isEmpty() || friendId.equals(u.id)) {
            return u;
        }
        Store.User f = store.userById(friendId);
        check(f != null && f.reportAuth.contains(u.id), "对方未授权您查看信用报告");
        return f;
    }

    /** IOUs on which money was lent (running, offline repayment agreed, paid off), newest first. */
    private static List<Store.Iou> loans(Store store) {
        List<Store.Iou> out = new ArrayList<Store.Iou>();
        for (int i = store.ious.size() - 1; i >= 0; i--) {
            int st = store.ious.get(i).borrowStatus;
            if (st == 2 || st == 3 || st == 4) {
                out.add(store.ious.get(i));
            }
        }
        return out;
    }

    private static boolean overdueNow(Store.Iou iou) {
        return iou.borrowStatus != 4 && iou.backTime < System.currentTimeMillis();
    }

    /** Paid off after the repayment date: the last repayment flow came after backTime. */
    private static boolean paidLate(Store.Iou iou) {
        long paid = 0;
        for (Store.Flow f : iou.flows) {
            paid = f.flowType == 3 ? Math.max(paid, f.createTime) : paid;
        }
        return iou.borrowStatus == 4 && paid > iou.backTime;
    }

    private static IOULogInfo logInfo(Store store, Store.Iou iou, String otherId) {
        Store.User other = store.userById(otherId);
        IOULogInfo info = new IOULogInfo();
        info.borrowId = iou.borrowId;
        info.realName = other.realName != null ? other.realName : other.nickName != null ? other.nickName : other.phone;
        info.borrowMoney = iou.borrowMoney;
        info.rewardMoney = iou.rewardMoney;
        info.borrowStatus = iou.borrowStatus;
        info.createTime = iou.createTime;
        info.backTime = iou.backTime;
        return info;
    }

    /** The page pageNum (1-based) of count rows; empty past the end. */
    private static BorrowLendMoreListResponse page(List<IOULogInfo> all, StubServer.Req r) {
        int count = r.integer("count") > 0 ? r.integer("count") : 10;
        int from = Math.min(all.size(), Math.max(0, r.integer("pageNum") - 1) * count);
        BorrowLendMoreListResponse resp = new BorrowLendMoreListResponse();
        resp.borrowList = new ArrayList<IOULogInfo>(all.subList(from, Math.min(from + count, all.size())));
        return resp;
    }

    private static BorrowStatResponse borrowRow(String type, String in, String out) {
        BorrowStatResponse row = new BorrowStatResponse();
        row.type = type;
        row.in = in;
        row.out = out;
        return row;
    }

    private static ExpireStatResponse expireRow(String type, int count, double money) {
        ExpireStatResponse row = new ExpireStatResponse();
        row.type = type;
        row.count = "" + count;
        row.money = money(money);
        return row;
    }

    private static String money(double m) {
        return String.format("%.2f", m);
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(StubServer.Req r) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        check(type.startsWith("multipart/") && at >= 0, "请上传文件");
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
