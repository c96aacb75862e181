// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

public interface x1_2 extends HasEventDispatcher {
    default x1_2 r() {
        return this;
    }

    default Object s(EventHandler handler, Object event) {
        return dispatchOnEvent(handler, event);
    }
}
