/*
 * Minimal lifecycle owner for one attachment of a view: its registry is created lazily and moves
 * only through handleEvent.
 */
package com.tencent.wecarnavi.ai.ui.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class ViewLifecycleOwner implements LifecycleOwner {

    public LifecycleRegistry registry = null;

    public void handleEvent(@NonNull Lifecycle.Event event) {
        // ON_DESTROY is dropped while still INITIALIZED, so detaching before any event leaves the
        // registry untouched; the registry must already exist, since handleEvent does not create
        // it.
        if(event == Lifecycle.Event.ON_DESTROY
                && registry.getCurrentState() == Lifecycle.State.INITIALIZED) {
            return;
        }

        registry.handleLifecycleEvent(event);
    }

    public void ensureRegistry() {
        if (registry == null) {
            registry = new LifecycleRegistry(this);
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public @NonNull Lifecycle getLifecycle() {
        ensureRegistry();
        return registry;
    }

}
