/*
 * Render node for a registered custom widget type. Each createComponent call makes a fresh
 * instance of the custom node class by reflection. It wraps that instance, with this node's host,
 * style context and type, in a TDFCustomNode2 widget.
 */
package customnode;

import app.card.CardNode;
import cardview.CardHost;
import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.tdf.core.node.custom.TDFCustomNode2;
import layoutnode.LayoutNode;
import nativecomponent.BaseCustomNode;
import render.AbstractRenderNode;
import selritra.keypath.ForContextStack;

import java.lang.reflect.Constructor;

/**
 * Node of a registered custom widget type: its widget wraps a new instance of the registered
 * custom node class.
 */
public class CustomViewNode extends AbstractRenderNode {
    public final Constructor<? extends BaseCustomNode> constructor;

    public CustomViewNode(CardHost cardHost, ForContextStack contextStack, CardNode cardNode, LayoutNode parent,
                          Constructor<? extends BaseCustomNode> constructor) {
        super(cardHost, contextStack, cardNode, parent);
        this.constructor = constructor;
    }

    @Override
    public VLWidget createComponent() {
        try {
            // newInstance is called with no arguments, so the constructor must take none; any
            // failure is handled by the catch below.
            return new TDFCustomNode2(this, this.host, this.styleContext, this.propertyHolder.getType(), constructor.newInstance());
        } catch (Exception e) {
            LogUtil.errorWithException("CustomViewNode", "create custom node failed: " + propertyHolder.getType(), e);
            // Null means this node gets no widget; the log records which type failed.
            return null;
        }
    }
}
