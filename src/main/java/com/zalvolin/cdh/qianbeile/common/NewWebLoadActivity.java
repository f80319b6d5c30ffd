package com.zalvolin.cdh.qianbeile.common;

import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;

/**
 * 网页内容页（借款协议），参数同WebLoadActivity
 */
public class NewWebLoadActivity extends WebLoadActivity {
}
