/*
 * Plain holder for a banner's text, link URL, image URL and an integer type, all public and with
 * no logic.
 */
package com.zalvolin.cdh.qianbeile.home.bean;

public class BannerInfo {

    public String content;
    public String linkUrl;
    public String imgUrl;
    public int type;
}
