package com.zalvolin.cdh.qianbeile.friend;

import com.zalvolin.cdh.qianbeile.AppTestCase;

import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import stubserver.Store;

/**
 * The friend tests' users and friendships, and a settle() that also waits while a request runs on
 * RxJava's io threads (a loaded machine or a cold start can answer after AppTestCase.settle's quiet spell).
 */
public abstract class FriendTestCase extends AppTestCase {
    private static final AtomicInteger RUNNING = new AtomicInteger();

    static {
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                return new Action0() {
                    @Override
                    public void call() {
                        RUNNING.incrementAndGet();
                        try {
                            action.call();
                        } finally {
                            RUNNING.decrementAndGet();
                        }
                    }
                };
            }
        });
    }

    public static void settle() {
        for (int i = 0; i < 100; i++) {
            AppTestCase.settle();
            if (RUNNING.get() == 0) {
                return;
            }
        }
    }

    protected Store.User user(String phone, String realName) {
        Store.User u = newUser(phone, "abc123");
        u.realName = realName;
        return u;
    }

    protected static void befriend(Store.User a, Store.User b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
    }
}
