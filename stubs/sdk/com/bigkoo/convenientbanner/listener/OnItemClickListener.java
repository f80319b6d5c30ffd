/*
 * Stand-in for ConvenientBanner's click listener (the library can't be had here): told the
 * position of the tapped page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
