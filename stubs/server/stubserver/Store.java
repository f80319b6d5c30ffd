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
}
