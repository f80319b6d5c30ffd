/*
 * Holds the list of image strings shown on the start page.
 */
package com.zalvolin.cdh.qianbeile.user.bean;

import java.util.List;

public class StartPageInfo {
	public List<String> pageImgList;

}
