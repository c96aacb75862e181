/*
 * Shared Gson; request bodies it writes are pretty-printed, without HTML escaping.
 */
package elrevik;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {
    public static final Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    public GsonHolder() {

    }
}
