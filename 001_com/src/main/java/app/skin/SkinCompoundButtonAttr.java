/*
 * Replaces the button drawable of any CompoundButton, such as a check box or radio button. Returns
 * true only for such views when the attribute is a drawable.
 */
package app.skin;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 换肤属性checkbox/checkbox的换肤实现类
 * </p>
 *
 */

public class SkinCompoundButtonAttr extends SkinAttr {

    public static final String TAG = "SKIN" + SkinCompoundButtonAttr.class.getSimpleName();

    @Override
    public boolean apply(View view) {
        if (view instanceof CompoundButton) {
            CompoundButton radioButton = (CompoundButton) view;
            if (isDrawable()) {
                radioButton.setButtonDrawable(getDrawable());
                return true;
            }
        }
        return false;
    }
}
