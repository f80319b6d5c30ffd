/*
 * Holds counts and double totals for borrow-in and borrow-out records. Every field is public and
 * also has a getter and setter that read or write it directly with no checks, so both kinds of
 * access see the same value. Counts and amounts that are never set stay 0.
 */
package com.zalvolin.cdh.qianbeile.home.bean;

public class HomeBorrowInfo {

    //借入记录个数
    public int borrowInCount;

    //借出总金额
    public double borrowOutMoney;

    //借出记录个数
    public int borrowOutCount;

    //借入总金额
    public double borrowInMoney;

    public int getBorrowInCount() {
        return borrowInCount;
    }

    public void setBorrowInCount(int borrowInCount) {
        this.borrowInCount = borrowInCount;
    }

    public double getBorrowOutMoney() {
        return borrowOutMoney;
    }

    public void setBorrowOutMoney(double borrowOutMoney) {
        this.borrowOutMoney = borrowOutMoney;
    }

    public int getBorrowOutCount() {
        return borrowOutCount;
    }

    public void setBorrowOutCount(int borrowOutCount) {
        this.borrowOutCount = borrowOutCount;
    }

    public double getBorrowInMoney() {
        return borrowInMoney;
    }

    public void setBorrowInMoney(double borrowInMoney) {
        this.borrowInMoney = borrowInMoney;
    }
}
