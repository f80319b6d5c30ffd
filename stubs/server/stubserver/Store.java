/*
 * The stand-in backend's in-memory state (see StubServer). Every reply is built from what earlier
 * requests stored here.
 */
package stubserver;

import com.zalvolin.cdh.qianbeile.home.bean.BannerInfo;
import com.zalvolin.cdh.qianbeile.home.bean.OtherSubjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {
    public final List<User> users = new ArrayList<User>();
    public final List<Iou> ious = new ArrayList<Iou>();
    public final List<Bill> bills = new ArrayList<Bill>();
    public final List<Notice> notices = new ArrayList<Notice>();
    public final List<Transfer> transfers = new ArrayList<Transfer>();
    public final List<Feedback> feedbacks = new ArrayList<Feedback>();
    /** The latest app release the backend offers (user/version/check). */
    public final Release release = new Release();
    /** "type:phone" -> last SMS code sent (the SMS gateway stand-in's outbox). */
    public final Map<String, String> smsOutbox = new HashMap<String, String>();
    private int lastId;
    /** The operator's content: home banners, the loan market's grid links and its listed items. */
    public final List<BannerInfo> banners = new ArrayList<BannerInfo>();
    public final List<OtherSubjectInfo> loanLinks = new ArrayList<OtherSubjectInfo>();
    public final List<OtherSubjectInfo> loanItems = new ArrayList<OtherSubjectInfo>();

    public String nextId() {
        return String.valueOf(++lastId);
    }

    public static class User {
        public String id, phone, pwd, payPwd, nickName, headImg, realName, idCardNum, address, qqNo;
        public String token, recommendCode, inviteCode, wechatId, qqId;
        public int authStatus = 1, zmxyScore, zmxyAuth, zmxyCertify;
        public double money;
        public final Set<String> friends = new LinkedHashSet<String>();
        /** Ids of the friends this user let see their credit report. */
        public final Set<String> reportAuth = new LinkedHashSet<String>();
        /** The ID photos of the real-name authentication record. */
        public String idCardImgFront, idCardImgBack, idCardImgHand;
    }

    /**
     * An IOU. inUserId is the borrower, outUserId the lender. borrowStatus: 1 awaiting the other party,
     * 2 running, 3 offline repayment agreed, 4 paid off, 5 invalid. borrowType 1 loan request, 2 supplementary.
     */
    public static class Iou {
        public String borrowId, borrowNo, creatorId, inUserId, outUserId, purpose;
        public int borrowType, borrowStatus, purposeId;
        public double borrowMoney, rewardMoney, interestRate;
        public long createTime, backTime, payTime;
        public final Set<String> hiddenFor = new LinkedHashSet<String>();
        public final List<Flow> flows = new ArrayList<Flow>();
        /** The borrower's pending application (msgType 1 offline repayment, 2 delay to newBackTime), money paid so far. */
        public int msgType;
        public String msgId;
        public long newBackTime;
        public double paidMoney;
    }

    /** A step in an IOU's history: flowType 1 loan paid out, 2 delay, 3 repayment. */
    public static class Flow {
        public int flowType;
        public long createTime;
        public String remark;
    }

    /** A wallet bill: billBusinessType 1 is income, others expense. */
    public static class Bill {
        public String userId, billNote;
        public int billBusinessType;
        public double changeMoney;
        public long createTime;
    }

    /** A notice for userId: kind 1 system, 2 loan, 3 friend request (from fromUserId). */
    public static class Notice {
        public String msgId, userId, fromUserId, borrowId, title, content, publisher;
        public int kind, type;
        public boolean read;
        public long createTime;
    }

    /** Money moved from one wallet to a friend's. */
    public static class Transfer {
        public String fromId, toId;
        public double money;
        public long createTime;
    }

    /** A user's feedback (user/feedback). */
    public static class Feedback {
        public String userId, content;
        public long createTime;
    }

    /** An app release: innerVersion is compared with the app's version code. */
    public static class Release {
        public int innerVersion = 1;
        public String versionName = "1.0", content = "", downloadUrl;
    }

    /** Adds a bill to the user's wallet log. */
    public void bill(User u, int type, double money, String note) {
        Bill b = new Bill();
        b.userId = u.id;
        b.billBusinessType = type;
        b.changeMoney = money;
        b.billNote = note;
        b.createTime = System.currentTimeMillis();
        bills.add(b);
    }

    public Notice notice(String userId, int kind, String title, String content) {
        Notice n = new Notice();
        n.msgId = nextId();
        n.userId = userId;
        n.kind = kind;
        n.title = title;
        n.content = content;
        n.createTime = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    /** The SMS gateway stand-in: prints the code and keeps it in the outbox. */
    public String sendSms(String phone, int type) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        smsOutbox.put(type + ":" + phone, code);
        System.out.println("[SMS to " + phone + "] 验证码 " + code);
        return code;
    }

    public String smsCode(String phone, int type) {
        return smsOutbox.get(type + ":" + phone);
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User userById(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** An unknown or missing token is code 2, as the app reads it. */
    public User userByToken(String token) {
        for (User u : users) {
            if (token != null && token.equals(u.token)) {
                return u;
            }
        }
        throw new StubServer.ApiError(2, "登录已失效，请重新登录");
    }

    public String newToken(User u) {
        u.token = "t" + nextId() + "-" + Long.toHexString(System.nanoTime());
        return u.token;
    }

    public final List<Card> cards = new ArrayList<Card>();
    public final List<Withdrawal> withdrawals = new ArrayList<Withdrawal>();

    /** A bank card bound to userId (at most two a user). */
    public static class Card {
        public String cardId, userId, cardNo, bankName, cardType, imgUrl, phone;
    }

    /** A withdrawal to a card: status 1 under review (the money is frozen), 2 paid out. */
    public static class Withdrawal {
        public String userId, cardId;
        public double money;
        public int status;
        public long createTime;
    }
}
