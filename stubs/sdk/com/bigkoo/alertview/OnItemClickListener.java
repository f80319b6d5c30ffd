// Stand-in for AlertView's listener (not served here). Only the members the app calls.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
