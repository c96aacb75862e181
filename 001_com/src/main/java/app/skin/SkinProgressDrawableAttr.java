/*
 * Swaps a ProgressBar's progress drawable for the attribute's drawable when the attribute is a
 * drawable; otherwise returns false.
 */
package app.skin;

import android.graphics.Rect;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 换肤属性 progress drawable 的实现类
 * </p>
 *
 */

public class SkinProgressDrawableAttr extends SkinAttr {

    public static final String TAG = "SKIN" + SkinProgressDrawableAttr.class.getSimpleName();

    @Override
    public boolean apply(View view) {
        if (view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            if (isDrawable()) {
                // The old bounds are saved before the swap and put on the new drawable, so it
                // keeps the old drawable's position and size.
                Rect rect = progressBar.getProgressDrawable().getBounds();
                progressBar.setProgressDrawable(getDrawable());
                progressBar.getProgressDrawable().setBounds(rect);
                return true;
            }
        }
        return false;
    }
}
