/*
 * Plain data holder for one loan-market entry; the rate and amounts are kept as strings, so
 * callers format them as given.
 */
package com.zalvolin.cdh.qianbeile.home.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One loan-market link or product. monthRate, minMoney and maxMoney fill loan_rate_range in that
 * order.
 */
public class OtherSubjectInfo {
    public String imgUrl;
    public String linkName;
    public String linkUrl;
    public String monthRate; //月利率
    public String minMoney; //最低额度
    public String maxMoney; //最高额度
    /**
     * Starts as an empty list, so it can be iterated when no labels are set unless something
     * assigns null.
     */
    public List<String> labelList = new ArrayList<>();
}
