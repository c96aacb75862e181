// Stand-in for the card engine's experiment-tag reporter (outside code, not in the tree): no remote
// experiment runs here, so no subtask tag is hit; each trace event is written to the log.
package subtask;

import android.util.Log;

import java.util.Map;

public final class SubtaskTagHelper {
    public static final String TAG = "SubtaskTagHelper";

    public static String getHitSubtaskTags() {
        return "";
    }

    public static void reportTags(String eventKey, String appKey, Map<String, Object> params) {
        Log.i(TAG, "report " + eventKey + " " + params);
    }
}
