package skinview;

import android.view.View;

import java.util.List;

import app.skin.SkinAttr;

/**
 * A host that can add skin attributes to views created at run time, or remove them again.
 */
public interface DynamicView {
    void dynamicAddView(View view, List<SkinAttr> attrs);

    void dynamicRemoveView(View view, List<Class> attrClasses);
}
