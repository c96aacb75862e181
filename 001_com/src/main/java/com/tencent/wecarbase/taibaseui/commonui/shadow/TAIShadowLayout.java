/*
 * Draws a blurred, rounded-rect shadow into a bitmap sized to the view and sets that bitmap as the
 * background of a FrameLayout. Children sit inside padding that leaves room for the shadow.
 * Construction reads the style attributes and sets that padding. After that, onSizeChanged (and
 * onLayout when needsShadowUpdate is set) rebuild the bitmap through updateShadowBackground and
 * createShadowBitmap. The five shadow fields are written only during construction and are read on
 * every rebuild.
 */
package com.tencent.wecarbase.taibaseui.commonui.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.wecarbase.utils.ResourceUtils;

/**
 * @explain: 给四周添加阴影的控件，阴影默认使用xml样式文件的约束
 */
public class TAIShadowLayout extends FrameLayout {

    /**
     * When true (the default), every positive size change rebuilds the bitmap. When false, the
     * first bitmap stays and the BitmapDrawable is drawn stretched to later sizes.
     */
    private boolean invalidateOnSizeChanged = true;
    private boolean needsShadowUpdate = false;

    private float shadowRadius;
    private float shadowElevation;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    public TAIShadowLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TAIShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TAIShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Returning 0 stops the background bitmap's size and any minimum width from acting as a floor
     * during measure, so a bitmap built for an earlier size cannot keep the view that large.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero width or height, so a view collapsed to 0 keeps its
        // old background until it gets a real size again.
        if (w > 0 && h > 0) {
            // The first positive size always builds a bitmap because no background exists yet;
            // after that the flags decide. needsShadowUpdate is cleared before the rebuild so
            // onLayout does not build a second bitmap for the same pass.
            if (getBackground() == null || invalidateOnSizeChanged || needsShadowUpdate) {
                needsShadowUpdate = false;
                updateShadowBackground(w, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds from the laid-out bounds when a rebuild is still pending after onSizeChanged.
        if (needsShadowUpdate) {
            needsShadowUpdate = false;
            updateShadowBackground(right - left, bottom - top);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        this.invalidateOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    // ==============================================================================================
    // Custom attr
    // ==============================================================================================

    private void initAttributes(Context context, AttributeSet attrs) {
        readStyleAttributes(context, attrs);

        // Padding on each side is the blur plus the absolute offset on that axis, truncated to
        // int, which matches the inset createShadowBitmap gives the rounded rect. For example,
        // elevation 10.5 and dx -4 give 14 px left and right. These values replace any padding set
        // in XML.
        int ph = (int) (shadowElevation + Math.abs(shadowDx));
        int pv = (int) (shadowElevation + Math.abs(shadowDy));
        setPadding(ph, pv, ph, pv);
    }

    // ==============================================================================================
    // Shadow background
    // ==============================================================================================

    private void updateShadowBackground(int viewWidth, int viewHeight) {
        // The shadowRadius field is passed as the corner radius and shadowElevation as the blur
        // radius. The rect is filled with Color.TRANSPARENT, so its body adds no colour of its
        // own.
        Bitmap shadowBackground = createShadowBitmap(
                viewWidth, viewHeight,
                shadowRadius, shadowElevation,
                shadowDx, shadowDy,
                shadowColor, Color.TRANSPARENT
        );
        BitmapDrawable drawable = new BitmapDrawable(getResources(), shadowBackground);
        // setBackground was added in API 16; this branch keeps the older setBackgroundDrawable
        // call for API 16 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    // ==============================================================================================
    // Styled attributes
    // ==============================================================================================

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        // Defaults come from dimen and colour resources looked up by name through ResourceUtils,
        // and both offsets default to 0. Recycling in finally returns the TypedArray even when a
        // lookup throws.
        TypedArray a = obtainAttributes(context, attrs, ResourceUtils.getStyleable("TAIShadowLayout"));
        if (a != null) {
            try {
                this.shadowRadius = a.getDimension(ResourceUtils.getStyleableIndex("TAIShadowLayout_shadow_radius"), getResources().getDimension(ResourceUtils.getIdentifier("tai_sdk_default_corner_radius", "dimen")));
                this.shadowElevation = a.getDimension(ResourceUtils.getStyleableIndex("TAIShadowLayout_shadow_elevation"), getResources().getDimension(ResourceUtils.getIdentifier("tai_sdk_default_shadow_radius", "dimen")));
                this.shadowDx = a.getDimension(ResourceUtils.getStyleableIndex("TAIShadowLayout_shadow_dx"), 0);
                this.shadowDy = a.getDimension(ResourceUtils.getStyleableIndex("TAIShadowLayout_shadow_dy"), 0);
                this.shadowColor = a.getColor(ResourceUtils.getStyleableIndex("TAIShadowLayout_shadow_color"), getResources().getColor(ResourceUtils.getIdentifier("tai_push_default_shadow_color", "color")));
            } finally {
                a.recycle();
            }
        }
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] attribs) {
        return context.obtainStyledAttributes(attrs, attribs, 0, 0);
    }

    // ==============================================================================================
    // Shadow bitmap
    // ==============================================================================================

    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius, float dx, float dy, int shadowColor, int fillColor) {
        // ARGB_8888 keeps the shadow colour's RGB along with the coverage of the shadow and the
        // rounded rect.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // inset the rect by the blur radius and the offsets
        // so the shadow is not cut off at the bitmap edges
        final RectF shadowRect = new RectF(
                shadowRadius,
                shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);
        // Example: width 200, blur 10 and dx 4 give left 14 and right 186. The shadow is drawn 4
        // px further right and blurred by 10, so it reaches 200, the bitmap edge. Both signs of an
        // offset inset both edges by its absolute value, which keeps the rect centred and leaves
        // room on whichever side the shadow falls.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }
        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }
        final Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        // The shadow layer is left out in the layout editor preview, where only the fill is drawn.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        return output;
    }

}
