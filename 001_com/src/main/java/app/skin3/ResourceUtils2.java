/*
 * Resolves colors, color state lists, dimensions and drawables by checking three sources in turn:
 * the outside skin Resources, then the inside skin Resources, both held by ThemeManager, and then
 * the app's own Resources. A skin resource is matched by name. The app resource id is turned into
 * its entry name through the app's Resources, and that name is looked up with getIdentifier under
 * ThemeManager's current skin package name. The *WithResources helpers each do one such lookup and
 * report a miss as null or 0, which lets the public getters fall through to the next source. The
 * getDefault* helpers read only the app's own Resources.
 */
package app.skin3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import logging.TLogLogger;
import app.util5.AppContextHolder;

/**
 * app内置资源读取与插件资源的获取工具
 *
 * 将获取所有资源的操作转发到{@link ThemeManager}中
 */
public class ResourceUtils2 {
    /**
     * Tag passed to every log call in this class.
     */
    public static final String TAG = "f";

    /**
     * Named null used as the miss value for color state lists, so the != checks against it are
     * plain null checks.
     */
    public static final ColorStateList NULL_COLOR_STATE_LIST = null;

    /**
     * Miss value for drawables, also null, so a result that is != NULL_DRAWABLE means a drawable
     * was found.
     */
    public static final Drawable NULL_DRAWABLE = null;

    /**
     * 获取颜色值，优先加载外部主题中的
     *
     * @param resId 资源Id, 如果有多个主题资源，则取在多个资源中加载结果优先级为：加载失败时，主题资源 &gt; app内置资源
     *
     * @return 根据优先级得到的颜色值，颜色值将会在各主题中一一对应
     */
    public static int getColor(int resId) {
        // 加载外部皮肤包资源
        if (resId <= 0) {
            // Ids of 0 or below are refused up front with color 0, before any of the three sources
            // is consulted.
            TLogLogger.error(TAG, "getColor invalid resId : " + resId);
            return 0;
        }
        // findSkinColor returns an Integer, so a skin color whose value is 0 still counts as a
        // hit. Only null means the skin is not loaded or lacks the name.
        Integer color = findSkinColor(ThemeManager.getInstance().getOutsideResources(), resId);
        // A skin without an entry of that name counts as "not found" and falls through to the
        // next source.
        if (color != null) {
            return color;
        } else {
            //兜底，如果外部皮肤包加载失败，则加载内部皮肤包
            color = findSkinColor(ThemeManager.getInstance().getInsideResources(), resId);
            if (color != null) {
                return color;
            }
        }
        // Neither skin had the name, so the app's own color is read. That also gives 0 when the id
        // is not a color in the app.
        return getDefaultColor(resId);
    }

    /**
     * 获取对应状态下的颜色值，优先加载外部主题中的
     *
     * @param resId 资源Id, 如果有多个主题资源，则取在多个资源中加载结果优先级为：加载失败时，主题资源 &gt; app内置资源
     *
     * @return 根据优先级得到的颜色值，颜色值将会在各主题中一一对应
     */
    public static ColorStateList getColorStateList(int resId) {
        // 加载外部皮肤包资源
        if (resId <= 0) {
            TLogLogger.error(TAG, "getColorStateList invalid resId : " + resId);
            return NULL_COLOR_STATE_LIST;
        }
        // Same outside, inside, app order as getColor, with null as the miss value at each step.
        ColorStateList colorStateList = getColorStateListWithResources(ThemeManager.getInstance().getOutsideResources(), resId);
        if (colorStateList != NULL_COLOR_STATE_LIST) {
            return colorStateList;
            // 加载内部主题资源
        } else {
            //兜底，如果外部皮肤包加载失败，则加载内部皮肤包
            colorStateList = getColorStateListWithResources(ThemeManager.getInstance().getInsideResources(), resId);
            if (colorStateList != NULL_COLOR_STATE_LIST) {
                return colorStateList;
            }
        }
        // When the app id does not resolve as a color state list, getDefaultColorStateList wraps a
        // single color taken from getColor instead.
        return getDefaultColorStateList(resId);
    }

    /**
     * 将颜色值转换为对应状态的
     *
     * @param color 颜色值
     *
     * @return ColorStateList
     */
    public static ColorStateList createColorStateList(int color) {
        // One state set holding a single 0 entry, paired with the one color, so the list carries
        // just that color.
        int[][] states = new int[1][1];
        int[] colors = new int[]{color};
        return new ColorStateList(states, colors);
    }

    /**
     * 根据{@link Resources}来根据资源名称加载对应的{@link ColorStateList} 资源
     *
     * @param resources {@link Resources}方便以后扩展使用
     * @param resId app内置的颜色资源Id
     *
     * @return 对应的{@link ColorStateList}
     */
    public static ColorStateList getColorStateListWithResources(Resources resources, int resId) {
        // No skin is loaded in this slot.
        if (resources == null) {
            return NULL_COLOR_STATE_LIST;
        }
        // The same skin package name serves both the outside and inside slots, so both are
        // searched under one package.
        String packageName = ThemeManager.getInstance().getSkinPackageName();
        try {
            Context context = AppContextHolder.getContext();
            // Example: if resId's entry name in the app is title_text, the skin's color named
            // title_text is used, whatever numeric id it has inside the skin.
            String resourceName = context.getResources().getResourceEntryName(resId);
            int resourceId = resources.getIdentifier(resourceName, "color", packageName);
            // getIdentifier gives 0 when the skin has no color of that name.
            if (resourceId <= 0) {
                return NULL_COLOR_STATE_LIST;
            }
            return resources.getColorStateList(resourceId);
        } catch (Resources.NotFoundException e) {
            TLogLogger.error(TAG, "getColorStateListWithResources NotFoundException resId : " + resId);
            return NULL_COLOR_STATE_LIST;
        } catch (Throwable e) {
        }
        return NULL_COLOR_STATE_LIST;
    }

    /**
     * 加载资源值，用传入的{@link Resources}最优先
     *
     * @param resources {@link Resources}方便以后扩展使用
     * @param resId  app内置的颜色资源Id
     *
     * @return 在传入资源中按资源名称找到的颜色值
     */
    public static int getColorWithResources(Resources resources, int resId) {
        if (resources == null) {
            return 0;
        }
        String packageName = ThemeManager.getInstance().getSkinPackageName();
        try {
            Context context = AppContextHolder.getContext();
            String resourceName = context.getResources().getResourceEntryName(resId);
            int resourceId = resources.getIdentifier(resourceName, "color", packageName);
            if (resourceId <= 0) {
                // Here a miss and a real color of 0 both return 0, so a caller cannot tell them
                // apart. findSkinColor keeps that distinction.
                return 0;
            }
            return resources.getColor(resourceId);
        } catch (Resources.NotFoundException e) {
            TLogLogger.error(TAG, "getColorWithResources NotFoundException resId : " + resId);
            return 0;
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * Does the same name-based lookup as getColorWithResources but returns null for every miss or
     * failure, which is what lets getColor accept a found value of 0.
     */
    private static Integer findSkinColor(Resources resources, int resId) {
        if (resources == null) {
            return null;
        }
        try {
            String resourceName = AppContextHolder.getContext().getResources().getResourceEntryName(resId);
            int resourceId = resources.getIdentifier(resourceName, "color", ThemeManager.getInstance().getSkinPackageName());
            return resourceId <= 0 ? null : Integer.valueOf(resources.getColor(resourceId));
        } catch (Resources.NotFoundException e) {
            TLogLogger.error(TAG, "getColorWithResources NotFoundException resId : " + resId);
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Reads the color from the app's own Resources with no skin involved, returning 0 when the id
     * is missing.
     */
    public static int getDefaultColor(int resourceId) {
        Resources resources = AppContextHolder.getContext().getResources();
        try {
            return resources.getColor(resourceId);
        } catch (Resources.NotFoundException e) {
            TLogLogger.error(TAG, "getDefaultColor NotFoundException resId : " + resourceId);
            return 0;
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * Reads the app's own color state list. If the id does not resolve, the result is wrapped from
     * getColor, which searches the skins again and ends at 0. So a missing id yields a one-color
     * list of 0 rather than null.
     */
    public static ColorStateList getDefaultColorStateList(int resourceId) {
        Resources resources = AppContextHolder.getContext().getResources();
        try {
            return resources.getColorStateList(resourceId);
        } catch (Resources.NotFoundException e) {
            TLogLogger.error(TAG, "getDefaultColorStateList NotFoundException resId : " + resourceId);
            return createColorStateList(getColor(resourceId));
        } catch (Throwable e) {
            return createColorStateList(getColor(resourceId));
        }
    }

    /**
     * Pixel size from the app's own dimens, converted by getDimensionPixelSize, with 0 when
     * missing.
     */
    public static int getDefaultDimenPx(int resourceId) {
        Resources resources = AppContextHolder.getContext().getResources();
        try {
            return resources.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            TLogLogger.error(TAG, "getDefaultDimenPx NotFoundException resId : " + resourceId);
            return 0;
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * Loaded with a null theme, so no Theme is applied to the drawable.
     */
    public static Drawable getDefaultDrawable(int resourceId) {
        Resources resources = AppContextHolder.getContext().getResources();
        try {
            return resources.getDrawable(resourceId, null);
        } catch (Resources.NotFoundException e) {
            TLogLogger.error(TAG, "getDefaultDrawable NotFoundException resId : " + resourceId);
            return NULL_DRAWABLE;
        } catch (Throwable e) {
        }
        return NULL_DRAWABLE;
    }

    /**
     * Name-based lookup in the app itself, using the app's package name instead of the skin
     * package name.
     */
    public static Drawable getDefaultDrawableByName(String resourceName) {
        Resources resources = AppContextHolder.getContext().getResources();
        String packageName = AppContextHolder.getContext().getPackageName();
        try {
            int resId = resources.getIdentifier(resourceName, "drawable", packageName);
            if (resId <= 0) {
                return NULL_DRAWABLE;
            }
            return resources.getDrawable(resId, null);
        } catch (Resources.NotFoundException e) {
            TLogLogger.error(TAG, "getDefaultDrawableByName NotFoundException resName : " + resourceName);
            return NULL_DRAWABLE;
        } catch (Throwable e) {
        }
        return NULL_DRAWABLE;
    }

    /**
     * 获取尺寸数值，优先加载外部主题中的
     *
     * @param resId 资源Id, 如果有多个主题资源，则取在多个资源中加载结果优先级为：主题资源 &gt; app内置资源
     *
     * @return 根据优先级得到的尺寸数值，尺寸数值将会在各主题中一一对应
     */
    public static float getDimenPx(int resId) {
        // 加载外部皮肤包资源
        if (resId <= 0) {
            TLogLogger.error(TAG, "getDimenPx invalid resId : " + resId);
            return 0;
        }
        // The int pixel size from a skin is widened to float on return.
        int dimen = getDimenPxWithResources(ThemeManager.getInstance().getOutsideResources(), resId);
        // A size of 0 pixels counts as not found and falls through to the next
        // source.
        if (dimen != 0) {
            return dimen;
        } else {
            //兜底，如果外部皮肤包加载失败，则加载内部皮肤包
            dimen = getDimenPxWithResources(ThemeManager.getInstance().getInsideResources(), resId);
            if (dimen != 0) {
                return dimen;
            }
        }
        // Falls back to the app's own dimen, so a skin dimen that converts to 0 px never overrides
        // the app value.
        return getDefaultDimenPx(resId);
    }

    /**
     * Looks up the app dimen's entry name as a dimen in the given skin and returns its pixel size,
     * or 0 on any miss or failure.
     */
    public static int getDimenPxWithResources(Resources resources, int resId) {
        if (resources == null) {
            return 0;
        }
        String packageName = ThemeManager.getInstance().getSkinPackageName();
        try {
            Context context = AppContextHolder.getContext();
            String resourceName = context.getResources().getResourceEntryName(resId);
            int resourceId = resources.getIdentifier(resourceName, "dimen", packageName);
            if (resourceId <= 0) {
                return 0;
            }
            return resources.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            TLogLogger.error(TAG, "getDimenPxWithResources NotFoundException resId : " + resId);
            return 0;
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * 获取图片资源，优先加载外部主题中的
     *
     * @param resId 资源Id, 如果有多个主题资源，则取在多个资源中加载结果优先级为：主题资源 &gt; app内置资源
     *
     * @return 根据优先级得到的图片资源，图片资源在各主题中将会根据资源名称来一一对应
     */
    public static Drawable getDrawable(int resId) {
        // 加载外部皮肤包资源
        if (resId <= 0) {
            TLogLogger.error(TAG, "getDrawable invalid resId : " + resId);
            return NULL_DRAWABLE;
        }
        // Drawables are matched by the same entry name across the outside skin, the inside skin
        // and the app.
        Drawable drawable = getDrawableWithResources(ThemeManager.getInstance().getOutsideResources(), resId);
        if (drawable != NULL_DRAWABLE) {
            return drawable;
        } else {
            //兜底，如果外部皮肤包加载失败，则加载内部皮肤包
            drawable = getDrawableWithResources(ThemeManager.getInstance().getInsideResources(), resId);
            if (drawable != NULL_DRAWABLE) {
                return drawable;
            }
        }
        return getDefaultDrawable(resId);
    }

    /**
     * 获取图片资源,根据资源名称(不带类型后缀)，优先加载外部主题中的
     *
     * @param resourceName 资源名称, 如果有多个主题资源，则取在多个资源中加载结果优先级为：主题资源 &gt; app内置资源
     *
     * @return 根据优先级得到的图片资源，图片资源在各主题中将会根据资源名称来一一对应
     */
    public static Drawable getDrawableByName(String resourceName) {
        // 加载外部皮肤包资源
        if (TextUtils.isEmpty(resourceName)) {
            // Empty or null names are refused before any Resources is touched.
            TLogLogger.error(TAG, "getDrawableByName invalid resName : " + resourceName);
            return NULL_DRAWABLE;
        }
        // The name is used directly, so no app resource id is needed. The final fallback searches
        // the app's own package by name.
        Drawable drawable = getDrawableByNameWithResources(ThemeManager.getInstance().getOutsideResources(), resourceName);
        if (drawable != NULL_DRAWABLE) {
            return drawable;
        } else {
            //兜底，如果外部皮肤包加载失败，则加载内部皮肤包
            drawable = getDrawableByNameWithResources(ThemeManager.getInstance().getInsideResources(), resourceName);
            if (drawable != NULL_DRAWABLE) {
                return drawable;
            }
        }
        return getDefaultDrawableByName(resourceName);
    }

    /**
     * Looks a drawable up by name in one skin, under the skin package name. Returns null when the
     * skin is absent, lacks the name or loading fails.
     */
    public static Drawable getDrawableByNameWithResources(Resources resources, String resourceName) {
        if (resources == null) {
            return NULL_DRAWABLE;
        }
        String packageName = ThemeManager.getInstance().getSkinPackageName();
        try {
            int resId = resources.getIdentifier(resourceName, "drawable", packageName);
            if (resId <= 0) {
                return NULL_DRAWABLE;
            }
            return resources.getDrawable(resId, null);
        } catch (Resources.NotFoundException e) {
            TLogLogger.error(TAG, "getDrawableByNameWithResources NotFoundException resName : " + resourceName);
            return NULL_DRAWABLE;
        } catch (Throwable e) {
        }
        return NULL_DRAWABLE;
    }

    /**
     * Id-based variant: converts resId to its app entry name first, then resolves that name as a
     * drawable in the skin.
     */
    public static Drawable getDrawableWithResources(Resources resources, int resId) {
        if (resources == null) {
            return NULL_DRAWABLE;
        }
        String packageName = ThemeManager.getInstance().getSkinPackageName();
        try {
            Context context = AppContextHolder.getContext();
            String resourceName = context.getResources().getResourceEntryName(resId);
            int resourceId = resources.getIdentifier(resourceName, "drawable", packageName);
            if (resourceId <= 0) {
                return NULL_DRAWABLE;
            }
            return resources.getDrawable(resourceId, null);
        } catch (Resources.NotFoundException e) {
            TLogLogger.error(TAG, "getDrawableWithResources NotFoundException resId : " + resId);
            return NULL_DRAWABLE;
        } catch (Throwable e) {
        }
        return NULL_DRAWABLE;
    }
}
