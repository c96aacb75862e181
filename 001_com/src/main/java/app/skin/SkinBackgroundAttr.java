/*
 * Skins any view's background: a color attribute sets a solid color and a drawable attribute sets
 * the drawable. Color is checked first; returns false for other attribute kinds.
 */
package app.skin;

import android.view.View;

/**
 * 换肤属性background的实现类
 * </p>
 *
 */

public class SkinBackgroundAttr extends SkinAttr {

    public static final String TAG = "SKIN" + SkinBackgroundAttr.class.getSimpleName();

    @Override
    public boolean apply(View view) {
        boolean result = false;
        if (isColor()) {
            view.setBackgroundColor(getColor());
            result = true;
        } else if (isDrawable()) {
            view.setBackground(getDrawable());
            result = true;
        }
        return result;
    }
}
