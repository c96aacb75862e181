package com.tencent.selritra.vnutil.tool;

/**
 * Layout switches shared by the card renderer.
 */
public class LayoutConfig {

    /** When set, layout-change listeners are told of every layout, not only of size changes. */
    public static boolean notifyEveryLayout = false;
}
