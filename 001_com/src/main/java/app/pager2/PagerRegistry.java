/*
 * Supplies the inherited attribute setters with the four padding properties removed. The store is
 * built once into a static field under a class-level lock, and every instance shares it
 * afterwards, so padding attributes get no setter from this registry.
 */
package app.pager2;

import attribute.AttributeSetter;

import lorvorix.CssProperty;

import ui.style.PropertyStore;

import selritra.drawable.CommonAttributeSetters;

/**
 * 移除与属性padding相关的CSS属性实现方法
 */
public class PagerRegistry extends CommonAttributeSetters {

    @Override
    public PropertyStore<AttributeSetter> getSetters() {
        synchronized (PagerRegistry.class) {
            if (sRegistry == null) {
                sRegistry = new PropertyStore<>();
                sRegistry.copyFrom(super.getSetters());
                sRegistry.removeValue(CssProperty.paddingLeft);
                sRegistry.removeValue(CssProperty.paddingTop);
                sRegistry.removeValue(CssProperty.paddingRight);
                sRegistry.removeValue(CssProperty.paddingBottom);
            }
        }
        return sRegistry;
    }

    public static PropertyStore<AttributeSetter> sRegistry;
}
