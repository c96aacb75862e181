/*
 * Widget that turns its child builders into a TileViewComponent: createComponent copies the
 * children into a typed list, sets them as the required children prop and attaches the event
 * listener.
 */
package layout.tile;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.selritra.core.widget.VLBaseWidget;

import java.util.Arrays;
import java.util.List;

import cardview.CardHost;
import lorvorix.StyleNode;
import event.ViewEventTarget;
import layoutnode.BaseLayoutNode;
import selritra.keypath.ForContextStack;

public class TileWidget extends VLBaseWidget implements ViewEventTarget {

    public static final TileStateBindings BINDINGS = new TileStateBindings();

    public TileWidget(BaseLayoutNode parent, CardHost cardHost, ForContextStack forTemplateStack, String alias) {
        super(parent, cardHost, forTemplateStack, alias);
    }

    @Override
    public Component.Builder<?> createComponent(ComponentContext context, StyleNode css, List<Component.Builder<?>> children) {
        // toArray into a TileCellBuilder array throws ArrayStoreException if any child is another
        // builder type, so every child must be a TileCell builder; the list from Arrays.asList is
        // fixed-size and backed by that array.
        TileCell.TileCellBuilder[] childArray = new TileCell.TileCellBuilder[children.size()];
        List<TileCell.TileCellBuilder> childrenList = Arrays.asList(children.toArray(childArray));
        TileViewComponent.TileViewComponentBuilder builder = TileViewComponent.create(context);
        builder.setChildren(childrenList);
        builder.setClickListener(getEventListener());

        return builder;
    }

    @Override
    public TileStateBindings getAttributeSetters() {
        return BINDINGS;
    }
}
