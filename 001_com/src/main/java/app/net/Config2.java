/*
 * Holds a connect timeout of 60000, a limit defaulting to -1 and a list of Settings2 entries.
 */
package app.net;

import java.util.ArrayList;
import java.util.List;

public class Config2 {
    /**
     * Always returns true, whatever the fields hold.
     */
    public boolean isEnabled() {
        return true;
    }

    public int connectTimeout = 60000;
    public int limit = -1;
    public List<Settings2> entries = new ArrayList<Settings2>();
}
