/*
 * Holds a borrow count and a card count as ints.
 */
package com.zalvolin.cdh.qianbeile.wallet.bean;

public class WalletCountInfo {
    public int borrowCount;
    public int cardCount;
}
