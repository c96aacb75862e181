/*
 * Skins a ListView divider. A color attribute is wrapped in a ColorDrawable because setDivider
 * takes a drawable, while a drawable attribute is set directly. Any other view or attribute kind
 * returns false.
 */
package app.skin;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

/**
 * 换肤属性 ListView Divider 的实现类
 * </p>
 *
 */

public class SkinListDividerAttr extends SkinAttr {

    public static final String TAG = "SKIN" + SkinListDividerAttr.class.getSimpleName();

    @Override
    public boolean apply(View view) {
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            if (isColor()) {
                listView.setDivider(new ColorDrawable(getColor()));
                return true;
            } else if (isDrawable()) {
                listView.setDivider(getDrawable());
                return true;
            }
        }
        return false;
    }

}
