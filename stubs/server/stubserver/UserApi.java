/*
 * The stand-in backend's accounts (see StubServer): SMS codes through the SMS gateway stand-in
 * (Store.smsOutbox, also printed), register, passwords, login, tokens, third-party login, the profile.
 */
package stubserver;

import com.zalvolin.cdh.qianbeile.user.bean.TokenInfo;
import com.zalvolin.cdh.qianbeile.user.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.check;

public class UserApi {
    private static final Random RANDOM = new Random();

    static void register(final StubServer s) {
        final Store store = s.store;
        s.route("user/sendCode", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String phone = r.str("phone");
                check(phone != null && phone.matches("1\\d{10}"), "手机号格式不正确");
                int type = r.integer("type");
                check(type != 1 || store.userByPhone(phone) == null || store.userByPhone(phone).pwd == null, "该手机号已注册");
                check(type != 2 || store.userByPhone(phone) != null, "该手机号未注册");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                store.smsOutbox.put(phone, code);
                System.out.println("[SMS to " + phone + "] 验证码 " + code);
                return null;
            }
        });
        s.route("user/regist", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String phone = r.str("phone");
                checkCode(store, phone, r.str("verifyCode"));
                Store.User u = store.userByPhone(phone);
                check(u == null || u.pwd == null, "该手机号已注册");
                if (u == null) {
                    u = newUser(store, phone);
                }
                u.recommendCode = r.str("recommendCode");
                return null;
            }
        });
        s.route("user/setPwd", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String phone = r.str("phone");
                checkCode(store, phone, r.str("verifyCode"));
                Store.User u = store.userByPhone(phone);
                check(u != null, "请先注册");
                u.pwd = r.str("password");
                store.smsOutbox.remove(phone);
                return null;
            }
        });
        s.route("user/login", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = store.userByPhone(r.str("phone"));
                check(u != null && u.pwd != null, "该手机号未注册");
                check(u.pwd.equals(r.str("password")), "密码错误");
                TokenInfo info = new TokenInfo();
                info.userToken = store.newToken(u);
                return info;
            }
        });
        s.route("other/refreshToken", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                TokenInfo info = new TokenInfo();
                info.token = store.newToken(r.user());
                return info;
            }
        });
        s.route("user/forgetPwd", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String phone = r.str("phone");
                checkCode(store, phone, r.str("verifyCode"));
                Store.User u = store.userByPhone(phone);
                check(u != null, "该手机号未注册");
                if (r.integer("type") == 2) {
                    u.payPwd = r.str("password");
                } else {
                    u.pwd = r.str("password");
                }
                store.smsOutbox.remove(phone);
                return null;
            }
        });
        s.route("user/changePwd", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                boolean pay = r.integer("type") == 2;
                String old = pay ? u.payPwd : u.pwd;
                if (old != null && !old.equals(r.str("oldPwd"))) {
                    throw new StubServer.ApiError(103, "原密码错误");
                }
                if (pay) {
                    u.payPwd = r.str("newPwd");
                } else {
                    u.pwd = r.str("newPwd");
                }
                return null;
            }
        });
        s.route("user/other/login", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String authId = r.str("authId");
                boolean wechat = r.integer("type") == 1;
                Store.User u = null;
                for (Store.User each : store.users) {
                    if (authId != null && authId.equals(wechat ? each.wechatId : each.qqId)) {
                        u = each;
                    }
                }
                Map<String, Object> resp = new HashMap<String, Object>();
                resp.put("isBind", u != null && u.phone != null ? 1 : 0);
                resp.put("userToken", u == null ? null : store.newToken(u));
                return resp;
            }
        });
        s.route("user/bindPhone", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String phone = r.str("phone");
                checkCode(store, phone, r.str("verifyCode"));
                Store.User u = store.userByPhone(phone);
                if (u == null) {
                    u = newUser(store, phone);
                    u.pwd = r.str("password");
                }
                if (r.integer("type") == 1) {
                    u.wechatId = r.str("authId");
                } else {
                    u.qqId = r.str("authId");
                }
                store.newToken(u);
                store.smsOutbox.remove(phone);
                return null;
            }
        });
        s.route("user/info", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Store.User u = r.user();
                UserInfo info = new UserInfo();
                info.phone = u.phone;
                info.nickName = u.nickName;
                info.realName = u.realName;
                info.idCardNum = u.idCardNum;
                info.address = u.address;
                info.qqNo = u.qqNo;
                info.headImg = u.headImg;
                info.recommendCode = u.inviteCode;
                info.authStatus = u.authStatus;
                info.zmxyScore = u.zmxyScore;
                info.zmxyAuth = u.zmxyAuth;
                info.zmxyCertify = u.zmxyCertify;
                return info;
            }
        });
        s.route("user/getMoney", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                Map<String, Object> resp = new HashMap<String, Object>();
                resp.put("totalMoney", r.user().money);
                return resp;
            }
        });
        s.route("user/checkPayPwd", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                checkPayPwd(r.user(), r.str("payPwd"));
                return "";
            }
        });
    }

    /** Code 102 when no pay password is set, 103 when it differs. */
    public static void checkPayPwd(Store.User u, String payPwd) {
        if (u.payPwd == null) {
            throw new StubServer.ApiError(102, "未设置支付密码");
        }
        if (!u.payPwd.equals(payPwd)) {
            throw new StubServer.ApiError(103, "支付密码错误");
        }
    }

    private static void checkCode(Store store, String phone, String code) {
        check(code != null && code.equals(store.smsOutbox.get(phone)), "验证码错误");
    }

    private static Store.User newUser(Store store, String phone) {
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.phone = phone;
        u.inviteCode = "Q" + (100000 + Integer.parseInt(u.id));
        store.users.add(u);
        return u;
    }
}
