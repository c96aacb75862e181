/*
 * Render node that, on each createComponent call, builds a new TextWidget from itself, its host,
 * its style context and its property holder's type.
 */
package text;

import cardview.CardHost;
import render.AbstractRenderNode;
import selritra.keypath.ForContextStack;
import app.card.CardNode;
import layoutnode.LayoutNode;
import com.tencent.selritra.core.widget.VLWidget;

public class TextWidgetFactory extends AbstractRenderNode {

    public TextWidgetFactory(CardHost cardHost, ForContextStack forContextStack,
                             CardNode cardNode, LayoutNode layoutNode) {
        super(cardHost, forContextStack, cardNode, layoutNode);
    }

    @Override
    public VLWidget createComponent() {
        return new TextWidget(this, host, styleContext, propertyHolder.getType());
    }
}
