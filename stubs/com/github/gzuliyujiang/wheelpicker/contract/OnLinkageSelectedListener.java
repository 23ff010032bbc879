/*
 * Stand-in for AndroidPicker's OnLinkageSelectedListener: hears the items under the three linked
 * wheels each time the selection changes.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}
