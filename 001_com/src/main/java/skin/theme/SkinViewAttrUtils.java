/*
 * Attaches skin attributes to a view, or detaches them, through a holder object that must be a
 * DynamicView. Four setters treat 0 as clear: they reset the view's background, compound drawables
 * or image and drop that attribute class. Any other value builds an attribute with
 * SkinAttrFactory, registers it with the holder and applies it to the view at once. setTextAttr
 * has no clear case and always adds. Bad holders or null attributes are logged and ignored.
 */
package skin.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.skin.SkinAttr;
import app.skin.SkinAttrFactory;
import app.skin.SkinBackgroundAttr;
import app.skin.SkinImageAttr;
import app.skin.SkinTextColorAttr;
import app.skin.SkinTextDrawableAttr;

import skinview.DynamicView;
import logging.TLogLogger;

import java.util.ArrayList;
import java.util.List;

public class SkinViewAttrUtils {

    public static final String TAG = "a";

    public static void setBackground(Object dynamicNewView, View view, int mechanism) {
        if (mechanism == 0) {
            view.setBackgroundResource(0);
            removeSkinAttr(dynamicNewView, view, SkinBackgroundAttr.class);
        } else {
            SkinAttr skinAttr = SkinAttrFactory.createWithRange(SkinBackgroundAttr.class, mechanism, -1, -1);
            addSkinAttr(dynamicNewView, view, skinAttr);
        }
    }

    /**
     * Works on compound drawables, not text color: 0 clears all four drawables and drops
     * SkinTextDrawableAttr, otherwise a drawable attribute is built from mechanism, sizeType and a
     * last argument of 0.
     */
    public static void setTextColor(Object dynamicNewView, TextView view, int mechanism, int sizeType) {
        if (mechanism == 0) {
            view.setCompoundDrawables(null, null, null, null);
            removeSkinAttr(dynamicNewView, view, SkinTextDrawableAttr.class);
        } else {
            SkinAttr skinAttr = SkinAttrFactory.createWithSizeAndPosition(SkinTextDrawableAttr.class, mechanism, sizeType, 0);
            addSkinAttr(dynamicNewView, view, skinAttr);
        }
    }

    /**
     * Same as setTextColor except that the factory's last argument is 1 instead of 0.
     */
    public static void setTextColorSecondary(Object dynamicNewView, TextView view, int mechanism, int sizeType) {
        if (mechanism == 0) {
            view.setCompoundDrawables(null, null, null, null);
            removeSkinAttr(dynamicNewView, view, SkinTextDrawableAttr.class);
        } else {
            SkinAttr skinAttr = SkinAttrFactory.createWithSizeAndPosition(SkinTextDrawableAttr.class, mechanism, sizeType, 1);
            addSkinAttr(dynamicNewView, view, skinAttr);
        }
    }

    public static void setImageResource(Object dynamicNewView, ImageView view, int mechanism) {
        if (mechanism == 0) {
            view.setImageDrawable(null);
            removeSkinAttr(dynamicNewView, view, SkinImageAttr.class);
        } else {
            SkinAttr skinAttr = SkinAttrFactory.createWithRange(SkinImageAttr.class, mechanism, -1, -1);
            addSkinAttr(dynamicNewView, view, skinAttr);
        }
    }

    /**
     * A textAttr of 0 is not special here; it goes to the factory and is added like any other
     * value.
     */
    public static void setTextAttr(Object dynamicNewView, TextView view, int textAttr) {
        SkinAttr skinAttr = SkinAttrFactory.create(SkinTextColorAttr.class, textAttr);
        addSkinAttr(dynamicNewView, view, skinAttr);
    }

    public static void addSkinAttr(Object dynamicNewView, View view,
                            SkinAttr skinAttr) {
        // With a holder that is not a DynamicView, nothing is registered or applied, so the view
        // keeps its current look.
        if (null == dynamicNewView || !(dynamicNewView instanceof DynamicView)) {
            TLogLogger.error(TAG, "dynamicAddAttr failed because dynamicNewView is null or cannot instance of IDynamicNewView ");
            return;
        }
        if (null == skinAttr) {
            TLogLogger.error(TAG, "dynamicAddAttr failed because skinAttr is null");
            return;
        }
        // dynamicAddView takes a list, so the single attribute is wrapped in a new one.
        List<SkinAttr> skinAttrList = new ArrayList<>();
        skinAttrList.add(skinAttr);
        ((DynamicView) dynamicNewView).dynamicAddView(view, skinAttrList);
        // apply writes the attribute's value onto the view right after it is registered.
        skinAttr.apply(view);
    }

    /**
     * Unlike addSkinAttr this never touches the view; the setters reset the view themselves before
     * calling it.
     */
    public static void removeSkinAttr(Object dynamicNewView, View view, Class clazz) {
        if (null == dynamicNewView || !(dynamicNewView instanceof DynamicView)) {
            TLogLogger.error(TAG, "dynamicRemoveAttr failed because dynamicNewView is null or cannot instance of IDynamicNewView ");
            return;
        }
        if (null == clazz) {
            TLogLogger.error(TAG, "dynamicRemoveAttr failed because clazz is");
            return;
        }
        List<Class> list = new ArrayList<>();
        list.add(clazz);
        ((DynamicView) dynamicNewView).dynamicRemoveView(view, list);
    }

}
