/*
 * Rounds view corners in one of two ways. The first sets per-corner radii on the background
 * drawable, recursing through state-list, layer and wrapper drawables down to GradientDrawables.
 * The second clips the whole view to a rounded outline with a single radius. Drawable types other
 * than these four are left unchanged.
 */
package com.tencent.navicommon.utils;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ViewUtils {
    private ViewUtils() {
    }
    public static void setBackgroundCornerRadii(View view, float topLeft, float topRight,
                                                float bottomRight, float bottomLeft) {
        // A null view or a view with no background is left unchanged.
        if (view != null && view.getBackground() != null) {
            setDrawableCornerRadii(view.getBackground(), topLeft, topRight, bottomRight, bottomLeft);
        }
    }
    public static void setCornerRadius(View view, float radius) {
        if (view != null) {
            // The outline is computed from the view's current size each time it is requested, so
            // it follows resizes.
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);

                }
            });
            // Without clipping, the outline would only shape shadows and not the drawn content.
            view.setClipToOutline(true);
        }
    }

    private static void setDrawableCornerRadii(Drawable drawable, float topLeft, float topRight,
                                               float bottomRight, float bottomLeft) {

        if (drawable == null) {
            return;
        }
        // GradientDrawable takes eight values, an x and y radius per corner, ordered top-left,
        // top-right, bottom-right, bottom-left.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setCornerRadii(new float[]{
                    topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft
            });
        } else if (drawable instanceof StateListDrawable) {
            StateListDrawable sd = (StateListDrawable) drawable;
            // Only the drawable for the current state changes; other states keep their own radii.
            setDrawableCornerRadii(sd.getCurrent(), topLeft, topRight, bottomRight, bottomLeft);

        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            // Applies the same radii to every layer, with each layer recursing on its own type.
            for (int i = 0; i < ld.getNumberOfLayers(); i++) {
                setDrawableCornerRadii(ld.getDrawable(i), topLeft, topRight, bottomRight, bottomLeft);
            }

        } else if (drawable instanceof DrawableWrapper) {
            DrawableWrapper dw = (DrawableWrapper) drawable;
            // Unwraps one level and recurses on the wrapped drawable.
            setDrawableCornerRadii(dw.getDrawable(), topLeft, topRight, bottomRight, bottomLeft);
        }
    }
}
