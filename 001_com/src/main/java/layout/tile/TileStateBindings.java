/*
 * Supplies the style-to-prop setter table that TileWidget uses for its TileViewComponentBuilder.
 * getSetters copies the inherited common setters and then maps itemSpace to the tile width and
 * lineError to the tile height, so those two properties reach the component as ints.
 */
package layout.tile;

import lorvorix.CssProperty;
import attribute.AttributeSetter;
import ui.style.PropertyStore;
import selritra.drawable.CommonAttributeSetters;

public class TileStateBindings extends CommonAttributeSetters {

    @Override
    @SuppressWarnings("unchecked")
    public PropertyStore<AttributeSetter> getSetters() {
        // Built lazily and cached in a static field shared by all instances; the check and build
        // are synchronized on the class.
        synchronized (TileStateBindings.class) {
            if (bindings == null) {
                bindings = new PropertyStore<>();
                // Copied first so the inherited setters stay available, with the two tile entries
                // set after them.
                bindings.copyFrom(super.getSetters());
                PropertyStore<AttributeSetter> cellBindings = bindings;

                cellBindings.setValue(CssProperty.itemSpace, WIDTH_BINDER);
                cellBindings.setValue(CssProperty.lineError, HEIGHT_BINDER);
            }
        }

        return bindings;
    }

    public static final AttributeSetter<TileViewComponent.TileViewComponentBuilder> WIDTH_BINDER =
            (target, conditions, style) -> {
                // The resolved value is cast to int before it reaches the builder; both setters
                // return 0 in every case.
                int width = (int) style.get(CssProperty.itemSpace).getResolvedValue();
                target.setTileWidth(width);
                return 0;
            };


    public static final AttributeSetter<TileViewComponent.TileViewComponentBuilder> HEIGHT_BINDER =
            (target, conditions, style) -> {
                int height = (int) style.get(CssProperty.lineError).getResolvedValue();
                target.setTileHeight(height);
                return 0;
            };

    public static PropertyStore<AttributeSetter> bindings;
}
