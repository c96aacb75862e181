/*
 * Render node whose createComponent builds a VideoWidget from itself, its host, its style context
 * and the property holder's type; the constructor only forwards its arguments to
 * AbstractRenderNode.
 */
package video;

import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.vlcomponent.video.VideoWidget;

import selritra.keypath.ForContextStack;

import cardview.CardHost;

import app.card.CardNode;

import layoutnode.LayoutNode;

import render.AbstractRenderNode;

public class VideoWidgetFactory extends AbstractRenderNode {

    public VideoWidgetFactory(CardHost cardHost, ForContextStack contextStack, CardNode layoutResult, LayoutNode layoutNode) {
        super(cardHost, contextStack, layoutResult, layoutNode);
    }

    @Override
    public VLWidget createComponent() {
        return new VideoWidget(this, this.host, this.styleContext, this.propertyHolder.getType());
    }
}
