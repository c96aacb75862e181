/*
 * Mutable event record that reporters fill in field by field before handing it on.
 */
package app.model;

import java.util.HashMap;
import java.util.Map;

public class ReportEvent {
    public String eventName = "";
    public Map<String, String> params = new HashMap<>();
    // data 来源标识
    public String source = "unknown";
    // 立即上报或排队上报
    public boolean immediate = false;

    /**
     * Returns null when no "c_name" param has been set.
     */
    public String getCloudName() {
        return params.get("c_name");
    }
}
