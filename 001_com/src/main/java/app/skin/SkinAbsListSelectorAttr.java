/*
 * Sets the selector of a list or grid. The selector is set and true returned only when the view is
 * an AbsListView and the attribute holds a drawable; otherwise nothing changes.
 */
package app.skin;

import android.view.View;
import android.widget.AbsListView;

/**
 * 换肤属性 ListView 的 selector 换肤实现类
 * </p>
 *
 */

public class SkinAbsListSelectorAttr extends SkinAttr {

    public static final String TAG = "SKIN" + SkinAbsListSelectorAttr.class.getSimpleName();

    @Override
    public boolean apply(View view) {
        if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            if (isDrawable()) {
                listView.setSelector(getDrawable());
                return true;
            }
        }
        return false;
    }
}
