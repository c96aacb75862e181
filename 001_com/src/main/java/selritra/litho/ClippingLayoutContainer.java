/*
 * Layout container whose widget is a ClippingFlexLayoutComponent; after each state change it asks
 * the parent widget to update this container's widget.
 */
package selritra.litho;

import app.card.CardNode;
import cardview.CardHost;
import selritra.keypath.ForContextStack;
import layoutnode.LayoutNode;
import com.tencent.selritra.core.widget.VLWidget;

public class ClippingLayoutContainer extends LayoutContainer {

    public ClippingLayoutContainer(CardHost displayKey, ForContextStack forContexts, CardNode allNodes, LayoutNode parent) {
        super(displayKey, forContexts, allNodes, parent);
    }

    @Override
    public void onStateChanged(int states) {
        super.onStateChanged(states);
        // hand this container's widget to its parent widget again
        if (component != null) {
            // Reached only after createComponent has produced a widget; a widget without a parent
            // widget is left alone.
            final VLWidget parent = component.getParent();
            if (parent != null) {
                parent.updateChild(component);
            }
        }
    }

    @Override
    public VLWidget createComponent() {
        return new ClippingFlexLayoutComponent(this, host, styleContext, propertyHolder.getType());
    }

}
