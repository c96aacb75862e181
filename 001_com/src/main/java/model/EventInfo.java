package model;

import java.util.HashMap;
import java.util.Map;

/**
 * An event to report: its key-value pairs and whether it succeeded.
 */
public class EventInfo {
    public final Map<String, String> eventValue = new HashMap<>();
    public boolean eventResult;

    public Map<String, String> getEventValue() {
        return eventValue;
    }

    public boolean getEventResult() {
        return eventResult;
    }
}
