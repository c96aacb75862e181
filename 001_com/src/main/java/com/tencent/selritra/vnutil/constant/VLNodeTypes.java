package com.tencent.selritra.vnutil.constant;

/**
 * Node types whose node evaluates vl:for itself (VLScalableNode): the factory makes no loop node
 * for them.
 */
public class VLNodeTypes {

    public static boolean isScalable(String type) {
        return "list".equals(type) || "tile-view".equals(type) || "view-pager".equals(type)
                || "smart-pager".equals(type);
    }
}
