package bus;

/**
 * EventBus 事件监听器
 */
public interface BusListener {
    /**
     * Called while the channel lock is held, so a slow handler blocks other posts and
     * registrations on that channel.
     */
    void onEvent(BusEvent event);
}
