package event;

/**
 * A widget whose view reports its visibility, layout and click events to a listener.
 */
public interface ViewEventTarget {
    ViewEventListener getEventListener();
}
