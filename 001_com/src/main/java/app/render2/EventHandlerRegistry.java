/*
 * Keeps one process-wide ViewRenderer in a static field; getHandler returns null until setHandler
 * runs.
 */
package app.render2;

public class EventHandlerRegistry {

    public static ViewRenderer handler;

    public static ViewRenderer getHandler() {
        return handler;
    }

    public static void setHandler(ViewRenderer handler) {
        EventHandlerRegistry.handler = handler;
    }
}
