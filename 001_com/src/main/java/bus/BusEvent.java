/*
 * Message passed through EventBus: the channel selects which listeners and which per-channel lock
 * are used, and the params map travels by reference.
 */
package bus;

import java.util.Map;

/**
 * EventBus post的数据
 */
public final class BusEvent {

    public int channel;//频道

    public Map<String, Object> params;

    public BusEvent(int channel, Map<String, Object> params) {
        this.channel = channel;
        this.params = params;
    }

    @Override
    public String toString() {
        return "BusEvent{" +
                "channel=" + channel +
                ", params=" + params +
                '}';
    }
}
