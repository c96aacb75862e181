/*
 * Turns a layout node into a TileCell builder: createComponent makes the builder, attaches any
 * child builders and the inherited event listener, and getAttributeSetters returns one shared
 * TileCellSpec.
 */
package layout.tile;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

import java.util.List;

import attribute.BaseAttributeSetters;
import cardview.CardHost;
import lorvorix.StyleNode;
import layoutnode.BaseLayoutNode;
import selritra.keypath.ForContextStack;
import selritra.litho.FlexLayoutComponent;

public class CellComponent extends FlexLayoutComponent {

    /**
     * One static instance is shared by every CellComponent, so it must not hold per-node state.
     */
    public static final TileCellSpec STATE_BINDINGS = new TileCellSpec();

    public CellComponent(BaseLayoutNode parent, CardHost host, ForContextStack forContextStack, String alias) {
        super(parent, host, forContextStack, alias);
    }

    @Override
    public BaseAttributeSetters getAttributeSetters() {
        return STATE_BINDINGS;
    }

    @Override
    public Component.Builder<?> createComponent(ComponentContext context, StyleNode key, List<Component.Builder<?>> children) {
        TileCell.TileCellBuilder builder = TileCell.createIn(context);

        // Null children leave the builder without children; the style key is never read.
        if (children != null) {
            builder.setChildren(children);
        }

        builder.setLayoutParams(getEventListener());

        return builder;
    }

}
