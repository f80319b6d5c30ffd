package com.zalvolin.cdh.qianbeile.ioucenter.bean;

public class PurposeInfo {

    /**
     * purposeName : 消费购物
     * purposeId : 用途id
     */

    public String purposeName;
    public String purposeId;

}
