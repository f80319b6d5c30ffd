/*
 * The stand-in backend's accounts (see StubServer): SMS codes through the SMS gateway stand-in
 * (Store.smsOutbox, also printed), register, passwords, login, tokens, third-party login, the profile.
 */
package stubserver;

import com.zalvolin.cdh.qianbeile.user.bean.TokenInfo;
import com.zalvolin.cdh.qianbeile.user.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import static stubserver.StubServer.check;

public class UserApi {
    static void register(final StubServer s) {
        final Store store = s.store;
        s.route("user/sendCode", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String phone = r.str("phone");
                check(phone != null && phone.matches("1\\d{10}"), "手机号格式不正确");
                int type = r.integer("type");
                check(type != 1 || store.userByPhone(phone) == null || store.userByPhone(phone).pwd == null, "该手机号已注册");
                check(type != 2 || store.userByPhone(phone) != null, "该手机号未注册");
                store.sendSms(phone, type);
                return null;
            }
        });
        s.route("user/regist", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String phone = r.str("phone");
                checkCode(store, phone, 1, r.str("verifyCode"));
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
                checkCode(store, phone, 1, r.str("verifyCode"));
                Store.User u = store.userByPhone(phone);
                check(u != null, "请先注册");
                u.pwd = r.str("password");
                store.smsOutbox.remove("1:" + phone);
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
                checkCode(store, phone, 2, r.str("verifyCode"));
                Store.User u = store.userByPhone(phone);
                check(u != null, "该手机号未注册");
                if (r.integer("type") == 2) {
                    u.payPwd = r.str("password");
                } else {
                    u.pwd = r.str("password");
                }
                store.smsOutbox.remove("2:" + phone);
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
                Store.User u = userByAuth(store, authId, wechat);
                if (u == null) { //新的第三方账号，绑定手机号后才能使用
                    u = newUser(store, null);
                    u.nickName = r.str("nickName");
                    u.headImg = r.str("headImg");
                    if (wechat) {
                        u.wechatId = authId;
                    } else {
                        u.qqId = authId;
                    }
                }
                Map<String, Object> resp = new HashMap<String, Object>();
                resp.put("isBind", u.phone != null ? 1 : 0);
                resp.put("userToken", store.newToken(u));
                return resp;
            }
        });
        s.route("user/bindPhone", new StubServer.Route() {
            public Object handle(StubServer.Req r) {
                String phone = r.str("phone");
                checkCode(store, phone, 3, r.str("verifyCode"));
                boolean wechat = r.integer("type") == 1;
                Store.User auth = userByAuth(store, r.str("authId"), wechat);
                check(auth != null, "授权已失效，请重新登录");
                Store.User u = store.userByPhone(phone);
                if (u == null) {
                    auth.phone = phone;
                    auth.pwd = r.str("password");
                } else { //手机号已注册，第三方账号并入该用户，沿用授权时的token
                    if (wechat) {
                        u.wechatId = auth.wechatId;
                    } else {
                        u.qqId = auth.qqId;
                    }
                    u.token = auth.token;
                    store.users.remove(auth);
                }
                store.smsOutbox.remove("3:" + phone);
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

    private static void checkCode(Store store, String phone, int type, String code) {
        check(code != null && code.equals(store.smsCode(phone, type)), "验证码错误");
    }

    private static Store.User userByAuth(Store store, String authId, boolean wechat) {
        for (Store.User u : store.users) {
            if (authId != null && authId.equals(wechat ? u.wechatId : u.qqId)) {
                return u;
            }
        }
        return null;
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
