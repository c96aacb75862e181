package event;

import attribute.BaseAttributeSetters;

/**
 * A widget that names the style property setters applied to its component.
 */
public interface AttributeSetterProvider {
    BaseAttributeSetters getAttributeSetters();
}
