/*
 * Supplies attribute setters. On the first call it builds one static store, shared by every
 * instance, from the inherited setters with the four padding setters removed, and later calls
 * return that same store.
 */
package app.pager;

import attribute.AttributeSetter;
import lorvorix.CssProperty;
import ui.style.PropertyStore;
import selritra.drawable.CommonAttributeSetters;

public class ComponentRegistryProvider extends CommonAttributeSetters {

    public static PropertyStore<AttributeSetter> registry;

    @Override
    public PropertyStore<AttributeSetter> getSetters() {
        // The class lock keeps two threads from building the store twice.
        synchronized (ComponentRegistryProvider.class) {
            if (registry == null) {
                registry = new PropertyStore<>();
                registry.copyFrom(super.getSetters());
                registry.removeValue(CssProperty.paddingLeft);
                registry.removeValue(CssProperty.paddingTop);
                registry.removeValue(CssProperty.paddingRight);
                registry.removeValue(CssProperty.paddingBottom);
            }
        }
        return registry;
    }

}
