/*
 * Looks up a drawable resource id by name in the caller's package. The Resources from the first
 * call are cached in a shared static field and reused afterwards. An empty name gives 0, and so
 * does a name that getIdentifier cannot find.
 */
package app.navi.bridge;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/**
 * 资源转化
 */
public class DrawableResolver {
    public static Resources appResources;

    public static int getDrawableResId(Context appCxt, String iconName) {
        if (appResources == null) {
            appResources = appCxt.getResources();
        }
        if (!TextUtils.isEmpty(iconName) && appResources != null) {
            return appResources.getIdentifier(iconName,
                    "drawable", appCxt.getPackageName());
        }
        return 0;
    }
}
