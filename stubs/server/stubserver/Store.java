/*
 * The stand-in backend's in-memory state (see StubServer). Every reply is built from what earlier
 * requests stored here.
 */
package stubserver;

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
    /** phone -> last SMS code sent (the SMS gateway stand-in's outbox). */
    public final Map<String, String> smsOutbox = new HashMap<String, String>();
    private int lastId;

    public String nextId() {
        return String.valueOf(++lastId);
    }

    public static class User {
        public String id, phone, pwd, payPwd, nickName, headImg, realName, idCardNum, address, qqNo;
        public String token, recommendCode, inviteCode, wechatId, qqId;
        public int authStatus = 1, zmxyScore, zmxyAuth, zmxyCertify;
        public double money;
        public final Set<String> friends = new LinkedHashSet<String>();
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
        public String cardId, userId, cardNo, bankName, cardType, phone;
    }

    /** A withdrawal to a card: status 1 under review (the money is frozen), 2 paid out. */
    public static class Withdrawal {
        public String userId, cardId;
        public double money;
        public int status;
        public long createTime;
    }
}
