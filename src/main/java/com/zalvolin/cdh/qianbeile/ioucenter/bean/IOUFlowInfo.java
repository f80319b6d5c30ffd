package com.zalvolin.cdh.qianbeile.ioucenter.bean;

/**
 * One entry in an IOU's history; flowType gives the side it was sent to.
 */
public class IOUFlowInfo {

    public int flowType; //方向 0:向借出方 1:向借入方
    public long createTime; //时间
    public String remark; //内容
    
}
