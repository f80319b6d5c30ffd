package com.zalvolin.cdh.projectbase.widget.xrecyclerview;

/**
 * 描述：加载更多的动画样式
 *
 */
public class ProgressStyle {

    // 系统的ProgressBar
    public static final int SysProgress = -1;
    // 半圆旋转
    public static final int SemiCircleSpin = 3;
}
