/*
 * Marks a view as important for accessibility and sets its content description, logging each
 * request, and holds a lazily created shared instance that release clears.
 */
package app.accessibility;

import android.text.TextUtils;
import android.view.View;

import com.tencent.navicommon.log.TLog;

public class AccessibilityHelper {
    public static AccessibilityHelper instance = null;

    public static void addAccessibility(View view, String str) {
        TLog.d("AccessibilityManager", "addAccessibility: view=" + view + ", text=" + str);
        // Null views and null or empty text are logged but leave the view unchanged.
        if (view != null && !TextUtils.isEmpty(str)) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            view.setContentDescription(str);
        }
    }

    public static AccessibilityHelper getInstance() {
        if(instance == null)
            instance = new AccessibilityHelper();
        return instance;
    }

    public void release() {
        if(instance != null)
            instance = null;
    }
}
