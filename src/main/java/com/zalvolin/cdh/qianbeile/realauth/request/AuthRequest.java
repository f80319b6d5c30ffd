/*
 * Carries real-name verification fields for a network request: identity details, three ID-card
 * image strings and zmxyScore, on top of BaseRequest.
 */
package com.zalvolin.cdh.qianbeile.realauth.request;

import com.zalvolin.cdh.projectbase.network.request.BaseRequest;

public class AuthRequest extends BaseRequest {
    public String realName;
    public String idCardNum;
    public String address;
    public String qqNo;
    public String idCardImgFront;
    public String idCardImgBack;
    public String idCardImgHand;
    public String zmxyScore;
}
