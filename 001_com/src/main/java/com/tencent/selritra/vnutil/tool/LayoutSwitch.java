package com.tencent.selritra.vnutil.tool;

/**
 * Layout switches of the TDF renderer.
 */
public class LayoutSwitch {

    /** When set, a layout change is passed on only if the size differs from the last one. */
    public static boolean filterLayoutChange = true;
}
