/*
 * Sets a TextView's text color from a color attribute via getTextColor. Drawable attributes and
 * other views return false.
 */
package app.skin;

import android.view.View;
import android.widget.TextView;

/**
 * 换肤属性textColor的实现类
 * </p>
 *
 */

public class SkinTextColorAttr extends SkinAttr {

    @Override
    public boolean apply(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (isColor()) {
                textView.setTextColor(getTextColor());
                return true;
            }
        }
        return false;
    }
}
