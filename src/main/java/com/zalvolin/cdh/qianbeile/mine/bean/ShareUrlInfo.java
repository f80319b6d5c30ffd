/*
 * Carries one public page address string as a plain data holder.
 */
package com.zalvolin.cdh.qianbeile.mine.bean;

public class ShareUrlInfo {
    public String pageAddress;
}
