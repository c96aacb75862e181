/*
 * Contract for reporting a named action with string key-value properties.
 */
package app.beacon;

import java.util.Map;

public interface EventReporter {
    void report(String action, Map<String, String> properties);
}
