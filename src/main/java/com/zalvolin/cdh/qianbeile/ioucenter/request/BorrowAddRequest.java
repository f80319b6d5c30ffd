/*
 * Holds the fields sent to start a new IOU: friend and purpose ids, borrowed money, interest rate,
 * borrow and return times, user type, reward money.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

/**
 * Description: 发起借条
 */
public class BorrowAddRequest extends BaseRequest {
    public String friendId;
    public String purposeId;
    public double borrowMoney;
    public double interestRate;
    public String borrowTime;
    public String backTime;
    public int userType;
    public double rewardMoney;
}
