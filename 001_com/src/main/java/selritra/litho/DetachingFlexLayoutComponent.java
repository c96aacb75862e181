/*
 * Flex container widget whose builder output matches the clipping variant: a ListCellComponent
 * with the style's flex direction, children when non-null, enabled true, LTR unless the style says
 * RTL, and this widget's event listener, with no position set.
 */
package selritra.litho;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaFlexDirection;
import cardview.CardHost;
import layoutnode.BaseLayoutNode;
import selritra.keypath.ForContextStack;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import elrenor.ListCellComponent;

import java.util.List;

public class DetachingFlexLayoutComponent extends FlexLayoutComponent {

    public DetachingFlexLayoutComponent(BaseLayoutNode container, CardHost displayKey, ForContextStack forContexts, String type) {
        super(container, displayKey, forContexts, type);
    }

    /**
     * Declares the concrete ListCellComponent.Builder as its return type, narrowing the base
     * Component.Builder<?>, so callers need no cast to use its setters.
     */
    @Override
    public ListCellComponent.Builder createComponent(ComponentContext context, StyleNode styleNode,
                                        List<Component.Builder<?>> children) {
        final YogaFlexDirection flexDirection = styleNode.get(CssProperty.flexDirection);

        final ListCellComponent.Builder builder = ListCellComponent.create(context)
                .setFlexDirection(flexDirection);

        if (children != null) {
            builder.setChildren(children);
        }

        builder.setEnabled(true);

        builder.layoutDirection(styleNode.get(CssProperty.direction) != YogaDirection.RTL ? YogaDirection.LTR : YogaDirection.RTL);
        builder.setListener(getEventListener());
        return builder;
    }

}
