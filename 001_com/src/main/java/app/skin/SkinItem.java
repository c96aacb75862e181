/*
 * Pairs one view with the skin attributes to apply to it, holding the view weakly so the item
 * never keeps it alive. addAttrs first drops any existing attribute of the same concrete class, so
 * a new attribute replaces the old one. applySkin replays the list on the view in order, but only
 * while the view still exists.
 */
package app.skin;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * 换肤属性操作单元
 * </p>
 *
 */

public class SkinItem {

    public WeakReference<View> viewRef;
    public List<SkinAttr> attrs;

    public SkinItem(View view, List<SkinAttr> attrs) {
        this.viewRef = new WeakReference<>(view);
        this.attrs = attrs;
    }

    /**
     * Each incoming attribute removes earlier ones of its exact class, including one added earlier
     * in the same call.
     */
    public void addAttrs(List<SkinAttr> skinAttrs) {
        for (SkinAttr skinAttr : skinAttrs) {
            // 先移除相同类型（类相同）的旧属性
            removeAttrsOfType(skinAttr.getClass());
            attrs.add(skinAttr);
        }
    }


    public void applySkin() {
        // Skips silently if the view was collected or clear() has run.
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        if (attrs == null || attrs.isEmpty()) {
            return;
        }
        for (SkinAttr at : attrs) {
            at.apply(viewRef.get());
        }
    }

    /**
     * Empties the list in place rather than replacing it, so a list passed to the constructor is
     * emptied for its other holders too.
     */
    public void clear() {
        viewRef = null;
        if (attrs != null) {
            attrs.clear();
        }
    }

    public void removeAttrsOfTypes(List<Class> clazzs) {
        for (Class clazz : clazzs) {
            removeAttrsOfType(clazz);
        }
    }


    public final void removeAttrsOfType(Class clazz) {
        Iterator<SkinAttr> iterator = attrs.iterator();
        while (iterator.hasNext()) {
            SkinAttr existingAttr = iterator.next();
            // Matches the exact class, so instances of subclasses are kept.
            if (existingAttr.getClass() == clazz) {
                iterator.remove();
            }
        }
    }
    @Override
    public String toString() {
        // Prints the view's class name, or null if the view is gone or clear() was called
        // first.
        View view = viewRef == null ? null : viewRef.get();
        return "SkinItem [mView=" + (view == null ? null : view.getClass().getSimpleName()) + ", mAttrs=" + attrs + "]";
    }

}
