package app.skin;

import app.util5.AppContextHolder;

/**
 * 皮肤属性工厂类
 * </p>
 * 负责根据传入的属性类,创建出相应的SkinAttr的实现类
 */

public class SkinAttrFactory {

    public static final String TAG = "SKIN" + SkinAttrFactory.class.getSimpleName();

    /***
     * 创建一个皮肤的属性实例
     *
     * @param attrName 属性实现类
     * @param attrValueRefId 属性的资源值
     * @return 创建好的SkinAttr实例
     */
    public static SkinAttr create(Class attrName, int attrValueRefId) {
        // Passing -1 for both sizes means no minimum size is requested.
        return createWithRange(attrName, attrValueRefId, -1, -1);
    }

    /**
     * 创建皮肤属性实例，并设置宽高参数
     *
     * @param attrName 属性实现类
     * @param attrValueRefId 属性的资源值
     * @param minWidth 宽度参数
     * @param minHeight 高度参数
     * @return 创建好的SkinAttr实例
     */
    public static SkinAttr createWithRange(Class attrName, int attrValueRefId, int minWidth, int minHeight) {
        // A resource id of 0 means no resource, so no attribute is created.
        if (attrValueRefId == 0) {
            return null;
        }
        try {
            // Needs a public no-argument constructor; any failure here or in resource lookup is
            // caught and null is returned.
            Object skinAttr = attrName.newInstance();
            // Classes that are not SkinAttr are skipped and give null.
            if (skinAttr instanceof SkinAttr) {
                SkinAttr attr = ((SkinAttr) skinAttr);
                // The name is the simple class name; entry and type names come from the resource
                // id, so an unknown id throws and gives null.
                attr.init(skinAttr.getClass().getSimpleName(), AppContextHolder.getContext().getResources().getResourceEntryName(attrValueRefId), AppContextHolder.getContext().getResources().getResourceTypeName(attrValueRefId), attrValueRefId);
                attr.setMinSize(minWidth, minHeight);
                return attr;
            }
        } catch (Exception e) {
            // 创建失败时返回 null
        }
        return null;
    }

    /**
     * 创建皮肤属性实例，并设置 Drawable 的尺寸与位置
     *
     * @param attrName 属性实现类
     * @param attrValueRefId 属性的资源值
     * @param widthAndHeight Drawable 的宽高
     * @param gravity Drawable 的位置
     * @return 创建好的SkinAttr实例
     */
    public static SkinAttr createWithSizeAndPosition(Class attrName, int attrValueRefId, int widthAndHeight, int gravity) {
        if (attrValueRefId == 0) {
            return null;
        }
        try {
            Object skinAttr = attrName.newInstance();
            if (skinAttr instanceof SkinAttr) {
                SkinAttr attr = ((SkinAttr) skinAttr);
                attr.init(skinAttr.getClass().getSimpleName(), AppContextHolder.getContext().getResources().getResourceEntryName(attrValueRefId), AppContextHolder.getContext().getResources().getResourceTypeName(attrValueRefId), attrValueRefId);
                // Size limits are not used here; the drawable size and gravity are set instead.
                attr.setMinSize(-1, -1);
                // Used by SkinTextDrawableAttr as the square drawable bounds and the side it is
                // placed on.
                attr.drawableSize = widthAndHeight;
                attr.drawableGravity = gravity;
                return attr;
            }
        } catch (Exception e) {
            // 创建失败时返回 null
        }
        return null;
    }
}
