/*
 * Hooks layout inflation. For each tag that sets the skin namespace enable attribute to true, it
 * creates the view itself, reads the skinnable attributes that point at resources and registers
 * them as a SkinItem. Items are kept in a WeakHashMap keyed by view, so applySkin can reapply
 * every registered view after a theme change, while views no longer referenced elsewhere drop out.
 * Tags without the flag, or whose class cannot be created, return null so the inflater builds them
 * the usual way. release clears every item and empties the map.
 */
package app.skin3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecar.skin.R;

import app.skin.SkinAbsListSelectorAttr;
import app.skin.SkinAttr;
import app.skin.SkinAttrFactory;
import app.skin.SkinBackgroundAttr;
import app.skin.SkinCheckedTextAttr;
import app.skin.SkinCompoundButtonAttr;
import app.skin.SkinImageAttr;
import app.skin.SkinItem;
import app.skin.SkinListDividerAttr;
import app.skin.SkinProgressDrawableAttr;
import app.skin.SkinProgressIndeterminateAttr;
import app.skin.SkinSeekBarThumbAttr;
import app.skin.SkinTextColorAttr;
import app.skin.SkinTextHintColorAttr;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 对View树中含有指定换肤标示的进行换肤处理
 */

@TargetApi(Build.VERSION_CODES.KITKAT)
public class SkinViewFactory implements LayoutInflater.Factory, LayoutInflater.Factory2 {

    /**
     * Weak keys: an entry disappears once its view is no longer reachable elsewhere.
     */
    public WeakHashMap<View, SkinItem> skinHolders = new WeakHashMap<>();



    /**
     * 为View设置换肤属性
     */
    public void addSkinAttrs(View view, List<SkinAttr> attrs) {
        // An empty list neither creates an item nor reapplies anything.
        if (attrs.isEmpty()) return;
        SkinItem item = skinHolders.get(view);
        if (item == null) {
            item = new SkinItem(view, attrs);
            skinHolders.put(view, item);
        } else {
            // A view that is already registered keeps its item and gains the new attributes.
            item.addAttrs(attrs);
        }
        // Applied at once so the view shows the current skin without waiting for the next
        // applySkin call.
        item.applySkin();
    }

    /**
     * 立即使用当前资源对换肤View树应用换肤
     */
    public void applySkin() {
        if (skinHolders != null && !skinHolders.isEmpty()) {
            for (SkinItem item : skinHolders.values()) {
                item.applySkin();
            }
        }
    }

    /**
     * 清理资源，恢复原来状态
     */
    public void release() {
        if (skinHolders != null && !skinHolders.isEmpty()) {
            for (SkinItem item : skinHolders.values()) {
                item.clear();
            }
            // Each item is cleared before the map is emptied, because afterwards the items can no
            // longer be reached from here.
            skinHolders.clear();
        }
    }

    // 按系统控件的包名前缀尝试创建View，失败时返回null
    public final View createView2(Context context, String name, AttributeSet attrs) {
        View view = null;
        try {
            // Names without a dot are framework tags. Only "View" itself is tried under
            // android.view.; then android.widget. and android.webkit. are tried in turn, and the
            // first success wins.
            if (-1 == name.indexOf('.')) {
                if ("View".equals(name))
                    view = tryCreateView(context, name, "android.view.", attrs);
                if (null == view)
                    view = tryCreateView(context, name, "android.widget.", attrs);
                if (null == view)
                    view = tryCreateView(context, name, "android.webkit.", attrs);
            } else {
                // Fully qualified names, such as custom views, are created as given, with no
                // prefix.
                view = LayoutInflater.from(context).createView(name, null, attrs);
            }
        } catch (Exception e) {
            // Any creation failure yields null, and onCreateView passes that back so the inflater
            // falls back to its own creation.
            view = null;
        }
        return view;
    }

    // 按指定前缀创建View，类不存在或创建失败时返回null
    private View tryCreateView(Context context, String name, String prefix, AttributeSet attrs) {
        try {
            return LayoutInflater.from(context).createView(name, prefix, attrs);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析View的换肤属性并应用到该View
     */
    public final void parseSkinAttrs(Context context, AttributeSet attrs, View view) {
        List<SkinAttr> viewAttrs = new ArrayList<SkinAttr>();
        // Each attribute below is checked on its own, so a view can gain several skin attributes,
        // one for each kind it declares.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.skin);
        addSkinAttr(context, viewAttrs, a, SkinTextColorAttr.class, R.styleable.skin_android_textColor);
        addSkinAttr(context, viewAttrs, a, SkinTextHintColorAttr.class, R.styleable.skin_android_textColorHint);
        addSkinAttr(context, viewAttrs, a, SkinImageAttr.class, R.styleable.skin_android_src);
        addSkinAttr(context, viewAttrs, a, SkinBackgroundAttr.class, R.styleable.skin_android_background);
        addSkinAttr(context, viewAttrs, a, SkinAbsListSelectorAttr.class, R.styleable.skin_android_listSelector);
        addSkinAttr(context, viewAttrs, a, SkinListDividerAttr.class, R.styleable.skin_android_divider);
        addSkinAttr(context, viewAttrs, a, SkinSeekBarThumbAttr.class, R.styleable.skin_android_thumb);
        addSkinAttr(context, viewAttrs, a, SkinProgressDrawableAttr.class, R.styleable.skin_android_progressDrawable);
        addSkinAttr(context, viewAttrs, a, SkinProgressIndeterminateAttr.class, R.styleable.skin_android_indeterminateDrawable);
        addSkinAttr(context, viewAttrs, a, SkinCompoundButtonAttr.class, R.styleable.skin_android_button);
        addSkinAttr(context, viewAttrs, a, SkinCheckedTextAttr.class, R.styleable.skin_android_checkMark);
        if (!viewAttrs.isEmpty()) {
            addSkinAttrs(view, viewAttrs);
        }
        // Recycled only after all reads, because a TypedArray must not be read after recycle.
        a.recycle();
    }

    public final void addSkinAttr(Context context, List<SkinAttr> viewAttr, TypedArray a, Class attrClass, int resId) {
        // getResourceId returns the default 0 when the attribute is absent or holds a literal
        // value rather than a reference. For example, a textColor given as a hex value is left
        // unskinned, while a @color reference is recorded.
        int id = a.getResourceId(resId, 0);
        if (0 != id) {
            viewAttr.add(SkinAttrFactory.create(attrClass, id));
        }
    }

    /**
     * 移除指定View的换肤项，并移除/忽略其中指定类型的换肤属性
     *
     * @param view       要移除换肤的View
     * @param attrTypes  要移除/忽略的换肤类型
     */
    public void removeSkinAttrs(View view, List<Class> attrTypes) {
        SkinItem item = skinHolders.get(view);
        if (item == null) {
            return;
        }
        // The item leaves the map before any type filtering, so later applySkin calls skip this
        // view whatever attrTypes holds. The type list only trims the detached item.
        skinHolders.remove(view);
        if (!(attrTypes == null || attrTypes.isEmpty())) {
            item.removeAttrsOfTypes(attrTypes);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Skinning is opt-in per tag: without enable set to true, the factory declines and normal
        // inflation proceeds.
        boolean enableSkin = attrs.getAttributeBooleanValue("http://schemas.android.com/android/skin", "enable", false);
        if (!enableSkin) return null;
        View view = createView2(context, name, attrs);
        if (view == null) return null;
        parseSkinAttrs(context, attrs, view);
        return view;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Factory2 calls ignore the parent and take the same path.
        return onCreateView(name, context, attrs);
    }

}
