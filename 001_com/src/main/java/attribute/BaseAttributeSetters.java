package attribute;

import ui.style.PropertyStore;

/**
 * The style properties a widget kind understands, each with its setter; subclasses add theirs to a
 * copy of their parent's.
 */
public class BaseAttributeSetters {

    public PropertyStore<AttributeSetter> getSetters() {
        return new PropertyStore<>();
    }
}
