/*
 * Render node that builds an image component, passing its card host, context stack and layout data
 * unchanged to the base class.
 */
package vl.widget.image;

import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.vlcomponent.image.VLImageComponent2;

import selritra.keypath.ForContextStack;

import cardview.CardHost;

import app.card.CardNode;

import layoutnode.LayoutNode;

import render.AbstractRenderNode;

public class ImageWidgetFactory extends AbstractRenderNode {

    public ImageWidgetFactory(CardHost cardHost, ForContextStack contextStack, CardNode layoutResult, LayoutNode layoutNode) {
        super(cardHost, contextStack, layoutResult, layoutNode);
    }

    @Override
    public VLWidget createComponent() {
        // Each call builds a new component from this node's host, style context and property type,
        // and nothing is cached.
        return new VLImageComponent2(this, this.host, this.styleContext, this.propertyHolder.getType());
    }
}
