/*
 * Singleton that maps a base resource id to a skin's variant by appending the skin suffix to the
 * resource name, then loads the drawable, color, color list or string through the held Context.
 * Overloads without a skin use SkinManager's current skin. The day/night overloads pass null, so
 * the base id is used unchanged. Spoken wordings may hold alternatives separated by '|'; getTTS
 * picks one, in rotation or at random, and then fills in the format arguments.
 */
package com.tencent.wecarnavi.agent.ui.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.ContextHolder;

@Keep
public class SkinResources {
    private String TAG = "SkinResources";

    /**
     * Set from ContextHolder when the eager singleton is built at class load. init replaces it, so
     * calls made before init use that first context.
     */
    private Context mContext;
    /**
     * Maps each skinned string id to the index of the alternative returned last. It is created on
     * the first rotating lookup.
     */
    private SparseIntArray ttsIdxArr;

    private final static SkinResources ourInstance = new SkinResources();

    private SkinResources() {
        mContext = ContextHolder.getContext();
    }

    public static SkinResources getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * 获取当前皮肤自身包含的Drawable
     */
    public Drawable getDrawable(int id) {
        return getDrawable(id, SkinManager.getInstance().getSkin());
    }

    /**
     * 获取Day夜间状态下Drawable
     */
    public Drawable getDayNightDrawable(int id) {
        // A null skin makes getSkinResId return id as is, so no suffix lookup happens.
        return getDrawable(id, null);
    }

    public Drawable getDrawable(int id, Skin skin) {
        int skinId = getSkinResId(id, "drawable", skin);
        return ContextCompat.getDrawable(mContext, skinId);
    }

    public int getColor(int id) {
        return getColor(id, SkinManager.getInstance().getSkin());
    }

    public int getDayNightColor(int id) {
        return getColor(id, null);
    }

    public int getColor(int id, Skin skin) {
        int skinId = getSkinResId(id, "color", skin);
        return ContextCompat.getColor(mContext, skinId);
    }


    public ColorStateList getColorStateList(int id) {
        return getColorStateList(id, SkinManager.getInstance().getSkin());
    }

    public ColorStateList getColorStateList(int id, Skin skin) {
        int skinId = getSkinResId(id, "color", skin);
        return ContextCompat.getColorStateList(mContext, skinId);
    }

    /**
     * A null objs array and an empty one both reach getTTSString with no arguments, so the wording
     * comes back unformatted.
     */
    public static String getTTS(final int resourceId, final String... objs) {
        String strTTS;
        if (objs == null) {
            strTTS = SkinResources.getInstance().getTTSString(resourceId);
        } else {
            strTTS = SkinResources.getInstance().getTTSString(resourceId, objs);
        }
        return strTTS;
    }

    private String getTTSString(final int resourceId, final String...objs) {
        String strTTSWording;
        strTTSWording = getInstance().getString(resourceId);
        if (!TextUtils.isEmpty(strTTSWording)) {
            // Example: "a|b|c" gives three alternatives. A trailing '|' adds none, because split
            // drops trailing empty strings.
            if (strTTSWording.contains("|")) {
                String[] tmpStrTTSArray = strTTSWording.split("\\|");
                String resourceName = mContext.getResources().getResourceName(resourceId);
                int index = 0;
                // Entries whose name contains "string/s" rotate in order rather than at random.
                // The counter is keyed by the skinned id, so each skin rotates on its own.
                // Starting from the -1 default, three alternatives give 0, 1, 2 and then wrap to
                // 0.
                if ( !TextUtils.isEmpty(resourceName) && resourceName.contains("string/s") ) {
                    int skinId = getSkinResId(resourceId, "string", SkinManager.getInstance().getSkin());
                    if ( ttsIdxArr == null ) {
                        ttsIdxArr = new SparseIntArray();
                    }
                    index = ttsIdxArr.get(skinId, -1) + 1;
                    if ( index >= tmpStrTTSArray.length ) {
                        index = 0;
                    }
                    ttsIdxArr.put(skinId, index);
                } else {
                    index = (int) (Math.random() * tmpStrTTSArray.length);
                }
                strTTSWording = tmpStrTTSArray[index];
            }

            if (objs != null && objs.length > 0) {
                try {
                    //尝试本地化
                    for ( int i = 0; i < objs.length; i++ ) {
                        if ( objs[i] instanceof String ) {
                            if ("2".equals(objs[i])) {
                                objs[i] = "两";
                            }
                        }
                    }
                    strTTSWording = String.format(strTTSWording, (Object[])objs);
                } catch (Exception e) {
                    final StringBuilder paramInfo = new StringBuilder("params");
                    if (objs != null) {
                        paramInfo.append("(").append(objs.length).append(")");
                    }
                    for (int i = 0; objs != null && i < objs.length; ++i) {
                        if (i > 0) {
                            paramInfo.append(", ");
                        }
                        paramInfo.append(objs[i]);
                    }
                    LogUtils2.e("Agent", "strTtsWording format error: " + e.toString()
                            + ", wording = " + strTTSWording
                            + ", param = " + paramInfo.toString());
                    strTTSWording = null;
                }
            }
        }
        return strTTSWording;
    }

    public String getString(int id) {
        return getString(id, SkinManager.getInstance().getSkin());
    }

    public String getString(int id, Skin skin) {
        int skinId = getSkinResId(id, "string", skin);
        return mContext.getString(skinId);
    }

    @Keep
    public int getSkinResId(final int resourceId, final String type, final Skin skin) {
        int skinId = resourceId;
        Resources res = mContext.getResources();
        String resourceName = mContext.getResources().getResourceName(resourceId);
        if (skin != null) {
            skinId = res.getIdentifier(resourceName + skin.getSuffix(), type, mContext.getPackageName());
            if (skinId == 0) {
                skinId = res.getIdentifier(resourceName + SkinManager.getInstance().getSkin().getSuffix(), type, mContext.getPackageName());
            }
            if (skinId == 0) {
                skinId = resourceId;
            }
        }
        return skinId;
    }

}
