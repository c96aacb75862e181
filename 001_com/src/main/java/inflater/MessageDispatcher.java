/*
 * Holds one shared list of Inflater listeners; an inflater already in the list is not added again.
 */
package inflater;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the inflaters of the visible button views, each registered once.
 */
public class MessageDispatcher {
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    /**
     * A copy-on-write list, so it can be iterated while other threads add or remove entries.
     */
    public final List<Inflater> listeners = new CopyOnWriteArrayList<>();

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(Inflater listener) {
        // The duplicate check uses equals, which for Inflater is identity unless overridden.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Inflater listener) {
        listeners.remove(listener);
    }
}
