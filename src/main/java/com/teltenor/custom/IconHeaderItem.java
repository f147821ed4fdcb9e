/*
 * Extends a leanback header item with an icon resource id that callers can read and change.
 */
package com.teltenor.custom;

import androidx.leanback.widget.HeaderItem;

/**
 * This is the custom IconHeaderItem class to change the Icon image for menu
 */
public class IconHeaderItem extends HeaderItem {

    /**
     * Sentinel for no icon; the name-only and id-and-name constructors leave the icon at this
     * value.
     */
    public static final int ICON_NONE = -1;
    private static final String TAG = IconHeaderItem.class.getSimpleName();
    private int mIconResId = ICON_NONE;

    public IconHeaderItem(long id, String name, int iconResId) {
        super(id, name);
        mIconResId = iconResId;
    }

    public IconHeaderItem(String name) {
        super(name);
    }

    public IconHeaderItem(long id, String name) {
        this(id, name, ICON_NONE);
    }

    public int getIconResId() {
        return mIconResId;
    }

    public void setIconResId(int iconResId) {
        mIconResId = iconResId;
    }
}
