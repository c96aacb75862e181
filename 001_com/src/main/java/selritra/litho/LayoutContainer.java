/*
 * Child container whose widget is a plain FlexLayoutComponent. It keeps ChildContainer's lifecycle
 * forwarding and changes only the widget type; the clipping and detaching containers extend it.
 */
package selritra.litho;

import app.card.CardNode;
import cardview.CardHost;
import selritra.keypath.ForContextStack;
import layoutnode.LayoutNode;
import com.tencent.selritra.core.widget.VLWidget;

public class LayoutContainer extends ChildContainer {

    public LayoutContainer(CardHost displayKey, ForContextStack forContexts, CardNode allNodes, LayoutNode parent) {
        super(displayKey, forContexts, allNodes, parent);
    }

    @Override
    public VLWidget createComponent() {
        return new FlexLayoutComponent(this, host, styleContext, propertyHolder.getType());
    }

}
