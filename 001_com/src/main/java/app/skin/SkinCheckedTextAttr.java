/*
 * Replaces the check-mark drawable of a CheckedTextView. Returns true only when the view is of
 * that type and the attribute is a drawable; any other view is left untouched.
 */
package app.skin;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * 换肤属性 CheckTextView 的换肤实现类
 * </p>
 *
 */

public class SkinCheckedTextAttr extends SkinAttr {

    public static final String TAG = "SKIN" + SkinCheckedTextAttr.class.getSimpleName();

    @Override
    public boolean apply(View view) {
        if (view instanceof CheckedTextView) {
            CheckedTextView textView = (CheckedTextView) view;
            if (isDrawable()) {
                textView.setCheckMarkDrawable(getDrawable());
                return true;
            }
        }
        return false;
    }
}
