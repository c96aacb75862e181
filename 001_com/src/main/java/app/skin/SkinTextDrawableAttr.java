/*
 * Places the attribute's drawable as one compound drawable of a TextView. It is sized as a square
 * from drawableSize and put on a side chosen by drawableGravity.
 */
package app.skin;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * 换肤属性 TextView compound drawable 的实现类
 * </p>
 *
 */

public class SkinTextDrawableAttr extends SkinAttr {

    public static final String TAG = "SKIN" + SkinTextDrawableAttr.class.getSimpleName();

    @Override
    public boolean apply(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable drawable = getDrawable();
            // setCompoundDrawables uses the bounds as given, so the size must be set here; a
            // drawableSize of 48 gives bounds from 0,0 to 48,48.
            drawable.setBounds(0, 0, drawableSize, drawableSize);
            // Gravity 0 puts the drawable on the left, 1 on top and 3 on the bottom. Any other
            // value, 2 included, puts it on the right. Every call clears the other three slots.
            switch (drawableGravity) {
                case 0:
                    textView.setCompoundDrawables(drawable, null, null, null);
                    break;
                case 1:
                    textView.setCompoundDrawables(null, drawable, null, null);
                    break;
                case 3:
                    textView.setCompoundDrawables(null, null, null, drawable);
                    break;
                default:
                    textView.setCompoundDrawables(null, null, drawable, null);
                    break;
            }

            return true;
        }
        return false;
    }
}
