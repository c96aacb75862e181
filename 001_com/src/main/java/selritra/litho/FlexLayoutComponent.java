/*
 * Base flex container widget: createComponent turns a style node and child builders into a
 * ListCellComponent builder. That builder carries the flex direction, the children, a position
 * taken from mainLength, the resolved layout direction and the event listener. Attributes are set
 * through the single static ContainerAttributeSetter that getAttributeSetters returns.
 */
package selritra.litho;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaFlexDirection;
import attribute.BaseAttributeSetters;
import com.tencent.selritra.core.widget.VLBaseWidget;
import event.ContainerWidget;
import cardview.CardHost;
import layoutnode.BaseLayoutNode;
import selritra.keypath.ForContextStack;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import elrenor.ContainerAttributeSetter;
import elrenor.ListCellComponent;

import java.util.List;

public class FlexLayoutComponent extends VLBaseWidget implements ContainerWidget {

    @Override
    public BaseAttributeSetters getAttributeSetters() {
        // Every instance returns the same static setter object, so any per-widget data stored in
        // it would be shared by all widgets.
        return DEFAULT_STATE_FACTORY;
    }

    public FlexLayoutComponent(BaseLayoutNode container, CardHost displayKey, ForContextStack forContexts, String type) {
        super(container, displayKey, forContexts, type);
    }

    @Override
    public Component.Builder<?> createComponent(ComponentContext context, StyleNode styleNode, List<Component.Builder<?>> children) {
        final YogaFlexDirection flexDirection = styleNode.get(CssProperty.flexDirection);

        final ListCellComponent.Builder builder = ListCellComponent.create(context)
                .setFlexDirection(flexDirection);


        if (children != null) {
            builder.setChildren(children);
        }

        // mainLength is cast to int, so a fractional value is truncated toward zero: 25/2 becomes
        // position 12.
        builder.setPosition((int) styleNode.get(CssProperty.mainLength).toDouble());

        // Any direction other than RTL, including an inherited one, is laid out LTR.
        builder.layoutDirection(styleNode.get(CssProperty.direction) != YogaDirection.RTL ? YogaDirection.LTR : YogaDirection.RTL);
        builder.setListener(getEventListener());
        return builder;
    }

    public static final ContainerAttributeSetter DEFAULT_STATE_FACTORY = new ContainerAttributeSetter();
}
