/*
 * Adapter hooks for removing the item at a position and moving one between positions.
 */
package com.zalvolin.cdh.projectbase.widget.xrecyclerview;

/**
 * 描述：列表拖拽，需继承callback的adapter
 * 
 */

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    void onItemMove(int fromPosition, int toPosition);
}
