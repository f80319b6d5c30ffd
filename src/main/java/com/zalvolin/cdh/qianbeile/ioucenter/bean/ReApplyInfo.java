/*
 * Holds the terms of a repeated borrow request: due time, purpose id and name, amount, reward,
 * lender nickname, push type and friend id. Because the class implements Serializable, the whole
 * object can be written and read back with standard Java serialization. Its fields are public and
 * most also have plain accessors.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.bean;

import java.io.Serializable;

public class ReApplyInfo implements Serializable {
    /**
     * backTime : 到期时间
     * purposeId : 用途id
     * borrowMoney : 金额
     * rewardMoney : 赏金
     * purposeName: //用途说明
     * outUserName: //出借方昵称
     * friendId:
     */

    public long backTime;
    public String purposeId;
    public double borrowMoney;
    public double rewardMoney;
    public String purposeName;
    public String outUserName;
    /**
     * Unlike the other fields, userType has no getter or setter, so code can only use it through
     * the public field.
     */
    public int userType; //push借条类型 1:借出方 2:借入方
    public String friendId;

    public long getBackTime() {
        return backTime;
    }

    public void setBackTime(long backTime) {
        this.backTime = backTime;
    }

    public String getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(String purposeId) {
        this.purposeId = purposeId;
    }

    public double getBorrowMoney() {
        return borrowMoney;
    }

    public void setBorrowMoney(double borrowMoney) {
        this.borrowMoney = borrowMoney;
    }

    public double getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(double rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getPurposeName() {
        return purposeName;
    }

    public void setPurposeName(String purposeName) {
        this.purposeName = purposeName;
    }

    public String getOutUserName() {
        return outUserName;
    }

    public void setOutUserName(String outUserName) {
        this.outUserName = outUserName;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
