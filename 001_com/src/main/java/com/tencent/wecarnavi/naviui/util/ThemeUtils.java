package com.tencent.wecarnavi.naviui.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

/** Skin helpers of the navi UI: a view takes a background, an image view its image, a text view its text color. */
public class ThemeUtils extends FastUiUtils {

    public static void setSkin(View view, int resId) {
        setBackground(view, resId);
    }

    public static void setSkin(ImageView view, int resId) {
        setImage(view, resId);
    }

    public static void setSkin(TextView view, int resId) {
        setTextColor(view, resId);
    }

    public static void applyResource(View view, int resId) {
        setSkin(view, resId);
    }

    public static void applyResource(ImageView view, int resId) {
        setSkin(view, resId);
    }

    public static void applyResource(TextView view, int resId) {
        setSkin(view, resId);
    }

    public static void setBackgroundSkin(View view, int resId) {
        setBackground(view, resId);
    }

    public static void setImageSkin(ImageView view, int resId) {
        setImage(view, resId);
    }
}
