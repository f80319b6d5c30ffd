package com.zalvolin.cdh.qianbeile.ioucenter.bean;

/**
 * 借条详情
 */

public class IOUDetailInfo {

    /**
     * The int fields below are codes whose meanings are listed beside each one; other values have
     * no meaning defined here.
     */
    public String msgId; //msgId
    public String borrowNo; //借款号
    public int isCreateUser; //是否创建人 0:不是 1:是
    public int userType; //用户身份 1:借出方 2: 借入方
    public int borrowStatus; //借条状态 0:待确认 1:有效 2:催款 3: 恶意拖欠 4:关闭 5:还款待确认 6:驳回借条
    public int borrowType; //借款类型 0:缺钱借钱 1:以物换物
    public double borrowMoney; //金额
    public long backTime; //到期偿还时间
    public double rewardMoney; //赏金
    public long createTime; //创建时间
    public long payTime; //还款日期

    //借出借入方信息
    public String outUserName; //借出方用户昵称
    public String outUserPhone; //借出方手机号
    public String outUserIdCardNum; //借出方身份证
    public String inUserName; //借款方用户昵称
    public String inUserPhone; //借款方手机号
    public String inUserIdCardNum;  //借款方身份证

    //提醒信息
    public int msgType; //1:接收到新的借条  2：借条被确认+借条被驳回 3：到达还款时间 4：例条被恶意拖欠  5：借条被标记完成  6：借条开始催款
    /**
     * Negotiation details sent with a reminder message, held in the nested type below.
     */
    public BorrowMsgBean borrowMsg; //商议信息

    /**
     * Proposed change to an IOU: the new total amount and the old and new repayment times.
     */
    public static class BorrowMsgBean {
        public double totalMoney; //商议总金额
        public long oldBackTime; //原归还时间
        public long newBackTime; //商议归还时间
    }

}
