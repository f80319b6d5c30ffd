/*
 * Plain data holder for a loan request, also used as a list row, with times as long values and
 * status codes as ints.
 */
package com.zalvolin.cdh.qianbeile.ioucenter.bean;

/**
 * 借款申请详情, also one row of the loan-request list.
 */
public class IOUApplicantInfo {

    public String borrowId; //借条id
    public String userId; //对方用户id
    public String headImg; //申请人头像
    public String inUserName; //借入方昵称
    public String outUserName; //借出方昵称
    public double borrowMoney; //金额
    public double rewardMoney; //赏金
    public double totalMoney; //应还总额
    public int dayCount; //借款天数
    public long createTime; //申请时间
    public long backTime; //到期偿还时间
    public String borrowNo; //借款号
    public String purposeName; //用途
    /**
     * Any value other than 1 counts as a supplementary IOU, so callers test only for 1.
     */
    public int borrowType; //借款类型 1:借款申请 其他:补借条
    /**
     * Only 1 and 5 are named; other values carry no meaning given here.
     */
    public int borrowStatus; //借条状态 1:待确认 5:已失效
    public int userType; //用户身份 1:借入方 2:借出方
    public int isCreateUser; //是否创建人 0:不是 1:是
}
