/*
 * Abstract subclass that adds nothing to VLBaseWidget, and its constructor forwards all four
 * arguments unchanged.
 */
package com.tencent.selritra.core.widget;

import cardview.CardHost;
import selritra.keypath.ForContextStack;
import layoutnode.BaseLayoutNode;

public abstract class VLCustomWidget extends VLBaseWidget {
    public VLCustomWidget(BaseLayoutNode layoutNode, CardHost host, ForContextStack stack, String tagName) {
        super(layoutNode, host, stack, tagName);
    }
}
