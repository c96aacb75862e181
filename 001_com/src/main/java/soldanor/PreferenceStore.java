/*
 * Reads and writes strings in one private SharedPreferences file named by the namespace.
 */
package soldanor;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tsdapm.apmcore.common.util.AsyncSPEditor;

public class PreferenceStore {
    public SharedPreferences prefs;

    public PreferenceStore(Context context, String  nameSpace) {
        prefs = context.getSharedPreferences(nameSpace, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString3(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Each write takes a new editor, wraps it in AsyncSPEditor and commits that single key.
        new AsyncSPEditor(editor).putString(key, value).commit();
    }
}
