/*
 * A container widget that builds a VLViewComponent from a style node. The builder takes the node's
 * flex direction, the child builders, a direction limited to RTL or LTR, and the widget's event
 * listeners.
 */
package selritra.litho;

import attribute.BaseAttributeSetters;
import cardview.CardHost;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaFlexDirection;
import com.tencent.selritra.core.widget.VLBaseWidget;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import event.ContainerWidget;
import selritra.keypath.ForContextStack;
import layoutnode.BaseLayoutNode;

import java.util.List;

public class DirectionAwareComponent extends VLBaseWidget implements ContainerWidget {


    /**
     * One static instance is shared by all widgets of this class and returned by
     * getAttributeSetters.
     */
    public static final LithoContainerAttributes SPEC = new LithoContainerAttributes();


    public DirectionAwareComponent(BaseLayoutNode layoutNode, CardHost root, ForContextStack props,
                                   String path) {
        super(layoutNode, root, props, path);
    }


    @Override
    public BaseAttributeSetters getAttributeSetters() {
        return SPEC;
    }

    @Override
    public Component.Builder<?> createComponent(ComponentContext c, StyleNode node,
                                                List<Component.Builder<?>> childrensList) {

        final YogaFlexDirection flexDirection = node.get(CssProperty.flexDirection);
        final VLViewComponent.Builder builder =
                VLViewComponent
                        .newBuilder(c)
                        .setFlexDirection(flexDirection);
        // A null child list leaves the builder's children unset.
        if (childrensList != null) {
            builder.setChildren(childrensList);
        }

        // Anything other than RTL falls back to LTR
        final YogaDirection direction = node.get(CssProperty.direction);
        // For example, a direction of INHERIT, or null when the node has none, fails the RTL
        // comparison and is passed as LTR.
        builder.R(direction == YogaDirection.RTL
                ? YogaDirection.RTL
                : YogaDirection.LTR);

        // The listeners come from the base widget's getEventListener.
        builder.setListeners(getEventListener());
        return builder;
    }
}
