package nio.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import java.lang.reflect.Field;

import nio.R;

/**
 * Helpers that check the current context carries the Nio theme.
 */
public class ThemeUtils {

    /**
     * Static helper on which all inflaters rely on to test if the theme
     * attributes were defined in the XML before applying the Nio theme.
     * 
     * @param context the current context
     */
    public static void checkTheme(Context context) {
        // try to obtain some theme
        TypedArray a = context.obtainStyledAttributes(new int[] {
                R.attr.nioTextAppearance
        });
        // Starts as failing; only a found attribute clears it.
        boolean throwEx = true;

        if (a != null) {
            // hasValue(0) refers to the only attribute requested, nioTextAppearance.
            throwEx = !a.hasValue(0);
            a.recycle();

            // Fallback: if the app's own generated R class defines nioTextAppearance and the theme
            // resolves that attribute, the theme check passes.
            if (throwEx) {
                // fall back to looking the attribute up in the app's R class
                try {
                    String pkg = context.getPackageName();
                    // initialize=false loads the class without running its static initializers.
                    Class<?> attr = Class.forName(pkg + ".R$attr", false, context.getClassLoader());
                    Field f = attr.getField("nioTextAppearance");
                    if (f != null) {
                        TypedArray b = context.obtainStyledAttributes(new int[] { f.getInt(null) });
                        throwEx = !b.hasValue(0);
                        b.recycle();
                    }
                } catch (Exception e) {
                    // A missing class or field lands here and leaves throwEx true, so the
                    // exception below is thrown.
                    Log.d("NIO_ThemeUtils", "Exception: " + e);
                }
            }
        }

        // still none, throw exception
        if (throwEx) {
            throw new IllegalArgumentException("You need to use a Nio.Theme theme (or descendant) with it.");
        }
    }
}
