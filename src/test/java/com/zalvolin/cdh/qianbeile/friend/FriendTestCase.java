/*
 * Helpers for the friend tests: user() creates a registered user with a fixed login password and a
 * real name, and befriend() links two users.
 */
package com.zalvolin.cdh.qianbeile.friend;

import com.zalvolin.cdh.qianbeile.AppTestCase;

import stubserver.Store;

/**
 * The friend tests' users and friendships.
 */
public abstract class FriendTestCase extends AppTestCase {
    protected Store.User user(String phone, String realName) {
        Store.User u = newUser(phone, "abc123");
        u.realName = realName;
        return u;
    }

    protected static void befriend(Store.User a, Store.User b) {
        // Both lists are updated, so either user sees the other as a friend.
        a.friends.add(b.id);
        b.friends.add(a.id);
    }
}
