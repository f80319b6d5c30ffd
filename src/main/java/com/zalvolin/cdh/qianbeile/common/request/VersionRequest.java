/*
 * Version-check request carrying an app type that defaults to 2 and the current version number.
 */
package com.zalvolin.cdh.qianbeile.common.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class VersionRequest extends BaseRequest {
    /**
     * 应用类型 2
     */
    public int appType = 2;

    /**
     * 当前版本编号
     */
    public int innerVersion;
}
