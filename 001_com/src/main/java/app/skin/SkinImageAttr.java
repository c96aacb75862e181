package app.skin;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 换肤属性 ImageView 的 src Drawable 的实现类
 * </p>
 *
 */

public class SkinImageAttr extends SkinAttr {

    @Override
    public boolean apply(View view) {

        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (isColor()) {
                // A color value is shown as a color drawable here.
                imageView.setImageDrawable(new ColorDrawable(getColor()));
                return true;
            } else if (isDrawable()) {
                imageView.setImageDrawable(getDrawable());
                return true;
            }
        }
        return false;
    }
}
