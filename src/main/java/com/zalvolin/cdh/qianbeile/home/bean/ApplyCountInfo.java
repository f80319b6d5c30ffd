/*
 * Plain holder with one public int that stays 0 until it is set.
 */
package com.zalvolin.cdh.qianbeile.home.bean;

public class ApplyCountInfo {

    //申请成功数
    public int applyCount;
}
