package vlconfig;

import com.facebook.litho.Component;

/**
 * Defaults shared by every list builder.
 */
public final class ListBuilderDefaults {

    /** Transition state copier of list components: carries the values animations change as they are. */
    public static final Component.d DEFAULT = new Component.d() {
    };

    private ListBuilderDefaults() {
    }
}
