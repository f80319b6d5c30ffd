/*
 * Holds the list of BannerInfo items parsed from a banner response.
 */
package com.zalvolin.cdh.qianbeile.home.response;

import com.zalvolin.cdh.qianbeile.home.bean.BannerInfo;

import java.util.List;

public class BannerListResponse {
    public List<BannerInfo> bannerList;
}
