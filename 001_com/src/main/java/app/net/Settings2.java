/*
 * Defaults are empty host and path strings, retry count 3, timeout 1000 and an empty tag list.
 */
package app.net;

import java.util.ArrayList;
import java.util.List;

public class Settings2 {
    public String host = "";
    public String path = "";
    public int retryCount = 3;
    public int timeoutMillis = 1000;
    public List<String> tags = new ArrayList<String>();
}
