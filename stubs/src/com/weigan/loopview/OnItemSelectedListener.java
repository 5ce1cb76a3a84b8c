package com.weigan.loopview;

/**
 * Stand-in for the LoopView wheel library's listener (not served by any registry).
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
