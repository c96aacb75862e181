/*
 * Sets a TextView's hint color from a color attribute via getTextColor. Returns false for other
 * views or for attributes that are not colors.
 */
package app.skin;

import android.view.View;
import android.widget.TextView;

/**
 * 换肤属性 TextView 的 Hint 颜色的实现类
 * </p>
 *
 */

public class SkinTextHintColorAttr extends SkinAttr {

    @Override
    public boolean apply(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (isColor()) {
                textView.setHintTextColor(getTextColor());
                return true;
            }
        }
        return false;
    }
}
