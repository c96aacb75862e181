// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

import android.content.Context;

public class ComponentContext {
    private final Context context;
    private Component scope;
    private ComponentTree tree;

    public ComponentContext(Context context) {
        this.context = context;
    }

    public Context getAndroidContext() {
        return context;
    }

    public Context e() {
        return context;
    }

    public Component getComponentScope() {
        return scope;
    }

    public Component g() {
        return scope;
    }

    public void setComponentScope(Component scope) {
        this.scope = scope;
    }

    public ComponentTree getComponentTree() {
        return tree;
    }

    void setComponentTree(ComponentTree tree) {
        this.tree = tree;
    }

    /** Queues a state update of the component in scope; without a layout engine it is applied at once. */
    public void P(StateContainer.StateUpdate update, String attribution) {
        StateContainer state = scope == null ? null : scope.r3(this);
        if (state != null) {
            state.applyStateUpdate(update);
        }
    }

    public ResourceResolver r() {
        return new ResourceResolver(context);
    }
}
