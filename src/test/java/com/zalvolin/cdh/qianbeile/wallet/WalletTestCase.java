/*
 * Builds wallet fixtures straight into the stub Store and supplies await(), which the wallet tests
 * call after every step that waits on a stub-server reply.
 */
package com.zalvolin.cdh.qianbeile.wallet;

import com.zalvolin.cdh.qianbeile.AppTestCase;
import com.zalvolin.cdh.qianbeile.manager.UserInfoManager;

import stubserver.Store;

/**
 * The wallet tests' shared set-up: users with a loaded profile, bound cards, and a settle that waits
 * for a check.
 */
public abstract class WalletTestCase extends AppTestCase {

    /** A logged-in user whose profile the app has loaded; verified ones have a name and ID. */
    protected Store.User user(boolean verified) {
        Store.User u = newUser("13800000001", "abc123");
        if (verified) {
            // authStatus 3 together with a real name and ID number is the verified state that the
            // withdraw tests need.
            u.authStatus = 3;
            u.realName = "张三";
            u.idCardNum = "110101199001011234";
        }
        loginAs(u);
        // Clearing the cached profile first means the wait below can pass only on a profile loaded
        // for this user, not one left over from an earlier test.
        UserInfoManager.userInfo = null;
        UserInfoManager.refreshUserInfo(null);
        await(() -> {
            if (UserInfoManager.userInfo == null) {
                // An AssertionError, not a return, so await treats it as not yet and settles
                // again.
                throw new AssertionError("no profile");
            }
        });
        return u;
    }

    /** A card bound to u, as user/bankCard/add stores it. */
    protected Store.Card card(Store.User u, String no) {
        Store.Card c = new Store.Card();
        c.cardId = store.nextId();
        c.userId = u.id;
        c.cardNo = no;
        // The bank name is fixed, which is why the screens show 农业银行 for any card number.
        c.bankName = "农业银行";
        c.cardType = "储蓄卡";
        store.cards.add(c);
        return c;
    }

    /** Settles until the check passes: on a busy machine a reply can come after settle()'s quiet spell. */
    protected static void await(Runnable check) {
        // At most 21 passes (i from 0 to 20), each settling first; the failure from the last pass
        // is rethrown. RuntimeException is caught as well, so a view or adapter that is still null
        // while loading only causes a retry.
        for (int i = 0; ; i++) {
            settle();
            try {
                check.run();
                return;
            } catch (AssertionError | RuntimeException e) {
                if (i == 20) {
                    throw e;
                }
            }
        }
    }
}
