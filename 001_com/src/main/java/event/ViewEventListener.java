/*
 * Callbacks for view visibility, layout size and click or long-click events with an id, plus
 * clickability queries.
 */
package event;

public interface ViewEventListener {
    public void onTraversalVisible(boolean visible);

    public void onInvisible();

    public boolean isClickable();

    public boolean isLongClickable();

    public void onLayoutChanged(int w, int h);

    public void onClick(String eventId);

    public void onLongClick(String eventId);
}
