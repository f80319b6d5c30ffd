package com.zalvolin.cdh.qianbeile.common.bean;

/**
 * 版本检查的返回信息
 */
public class VersionInfo {

    /**
     * 最新版本编号，与VersionRequest.innerVersion比较
     */
    public int innerVersion;

    /**
     * 版本名称
     */
    public String versionName;

    /**
     * 更新说明
     */
    public String content;

    /**
     * 安装包下载地址
     */
    public String downloadUrl;
}
