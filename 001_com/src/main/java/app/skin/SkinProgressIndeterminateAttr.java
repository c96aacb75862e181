/*
 * Replaces a ProgressBar's indeterminate drawable with the attribute's drawable. Returns true only
 * for a ProgressBar with a drawable attribute; other views and color attributes are left
 * unchanged.
 */
package app.skin;

import android.view.View;
import android.widget.ProgressBar;

/**
 * 换肤属性不确定精度的 Drawable 换肤实现类
 * </p>
 */

public class SkinProgressIndeterminateAttr extends SkinAttr {

    public static final String TAG = "SKIN" + SkinProgressIndeterminateAttr.class.getSimpleName();

    @Override
    public boolean apply(View view) {
        if (view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            if (isDrawable()) {
                progressBar.setIndeterminateDrawable(getDrawable());
                return true;
            }
        }
        return false;
    }
}
