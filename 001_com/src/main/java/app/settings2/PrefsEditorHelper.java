/*
 * Returns the app's shared preferences, obtained from q5_2.a().a with the global context, or an
 * editor on them.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.bugly.common.utils.ContextUtil;
import com.tencent.bugly.proguard.q5_2;

public final class PrefsEditorHelper {

    public static SharedPreferences.Editor getEditor() {
        SharedPreferences preferences = getPreferences();
        // With no preferences the editor is null, so callers must check for null before editing.
        if (preferences != null) {
            return preferences.edit();
        }
        return null;
    }

    public static SharedPreferences getPreferences() {
        Context context = ContextUtil.getGlobalContext();
        return q5_2.a().a(context);
    }
}
