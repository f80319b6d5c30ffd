/*
 * Bean carrying SMS content text in a single public field.
 */
package com.zalvolin.cdh.qianbeile.common.bean;

public class SmsContentInfo {

    /**
     *  <p>summary：回传短信内容</p>
     *
     */
    public String content;
}
