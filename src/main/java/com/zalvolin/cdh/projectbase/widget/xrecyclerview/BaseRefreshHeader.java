/*
 * Refresh header contract: receives drag deltas, returns a boolean on release, and is told when
 * refresh completes.
 */
package com.zalvolin.cdh.projectbase.widget.xrecyclerview;

/**
 * 描述：刷新头部
 * 
 */

interface BaseRefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void onMove(float delta);

    boolean releaseAction();

    void refreshComplete();
}
