/*
 * Four fixed screen layouts, each with a base width and height in dp and a display name, which
 * toString also returns. Orientation and split state are read from the constant's name, not from
 * its sizes.
 */
package com.tencent.navibiz.partner.screenadapt;

public enum LayoutMode {
    FULL_LAND(1600, 900, "全屏横屏"),
    FULL_PORT(900, 1600, "全屏竖屏"),
    SPLIT_LAND(1280, 900, "分屏横屏"),
    SPLIT_PORT(640, 900, "分屏竖屏");

    private final int baseWidthDp;
    private final int baseHeightDp;
    private final String displayName;

    LayoutMode(int baseWidthDp, int baseHeightDp, String displayName) {
        this.baseWidthDp = baseWidthDp;
        this.baseHeightDp = baseHeightDp;
        this.displayName = displayName;
    }

    public int getBaseWidthDp() {
        return baseWidthDp;
    }

    public int getBaseHeightDp() {
        return baseHeightDp;
    }

    /**
     * Independent of orientation: FULL_LAND and FULL_PORT both give 1600 here and 900 from
     * getBaseShortSideDp.
     */
    public int getBaseLongSideDp() {
        return Math.max(baseWidthDp, baseHeightDp);
    }

    public int getBaseShortSideDp() {
        return Math.min(baseWidthDp, baseHeightDp);
    }


    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return displayName;
    }

    /**
     * Depends on naming: a new constant must end in _LAND or start with SPLIT_ to be reported as
     * landscape or split.
     */
    public boolean isLandscape() {
        return name().endsWith("_LAND");
    }

    public boolean isSplit() {
        return name().startsWith("SPLIT_");
    }
}
