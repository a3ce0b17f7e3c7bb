/*
 * Callbacks for a tap or a long press on an app entry.
 */
package com.zalmefen.launcher_177;

public interface OnAppItemClickListener {
    void onItemClick(int position, String packageName);

    void onItemLongClick(String packageName);
}
