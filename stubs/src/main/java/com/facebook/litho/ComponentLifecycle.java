// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

public abstract class ComponentLifecycle implements x1_2 {
    public enum MountType { NONE, DRAWABLE, VIEW }

    public static <E> EventHandler<E> newEventHandler(Class<?> type, String name, ComponentContext c, int id, Object[] params) {
        Component scope = c == null ? null : c.getComponentScope();
        return new EventHandler<E>(scope, id, params);
    }

    public static <E> EventHandler<E> n1(Class<?> type, String name, ComponentContext c, int id, Object[] params) {
        return newEventHandler(type, name, c, id, params);
    }

    public static void dispatchErrorEvent(ComponentContext c, ErrorEvent event) {
        // A RuntimeException is rethrown and any other error is dropped. Litho instead hands the
        // event to the component's error handler.
        if (event != null && event.exception instanceof RuntimeException) {
            throw (RuntimeException) event.exception;
        }
    }

    public static void Z(ComponentContext c, h1_2 event) {
        dispatchErrorEvent(c, event);
    }

    @Override
    public Object dispatchOnEvent(EventHandler handler, Object event) {
        return null;
    }

    public MountType getMountType() {
        return B0();
    }

    public MountType B0() {
        return MountType.NONE;
    }
}
