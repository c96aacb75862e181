/*
 * A FrameLayout that keeps room around its children for a shadow. Each constructor reads shadow
 * attributes from XML, using resource defaults when they are missing, and turns elevation plus
 * offset into padding. The size and layout callbacks then pass the current width and height to
 * buildShadow, gated by the invalidateOnSizeChanged and shadowDirty flags.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.navisdk.fastui.R;

public class ShadowLayout extends FrameLayout {
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    /**
     * When true, every non-zero resize calls buildShadow, even if a background is already set.
     */
    private boolean invalidateOnSizeChanged = true;
    private boolean shadowDirty = false;
    private float shadowElevation;
    private float shadowRadius;

    public ShadowLayout(Context context) {
        super(context);
        this.initAttributes(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttributes(context, attrs);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // A zero width or height never builds. Otherwise it builds when there is no background,
        // when the resize flag is on, or when the dirty flag is set, and that flag is cleared
        // first.
        if(w > 0 && h > 0 && (this.getBackground() == null || this.invalidateOnSizeChanged || this.shadowDirty)) {
            this.shadowDirty = false;
            this.buildShadow(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Covers a dirty flag set while the size stayed the same, when onSizeChanged does not
        // fire.
        if(this.shadowDirty) {
            this.shadowDirty = false;
            this.buildShadow(right - left, bottom - top);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShapeOnSizeChanged) {
        this.invalidateOnSizeChanged = invalidateShapeOnSizeChanged;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.readAttributes(context, attrs);
        // Runs after readAttributes because it uses its fields. The value is truncated and used
        // for both opposite sides, e.g. elevation 8.6 with dx -3 gives (int)11.6 = 11 left and
        // right.
        int xPadding = (int)(this.shadowElevation + Math.abs(this.shadowDx));
        int yPadding = (int)(this.shadowElevation + Math.abs(this.shadowDy));
        this.setPadding(xPadding, yPadding, xPadding, yPadding);
    }

    private void buildShadow(int width, int height) {
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attr = this.obtainAttributes(context, attrs, R.styleable.ShadowLayout);
        if(attr != null) {
            try {
                // Each getter returns its second argument when the attribute is absent. The
                // finally block recycles the TypedArray even if a lookup throws.
                this.shadowRadius = attr.getDimension(R.styleable.ShadowLayout_shadow_radius, this.getResources().getDimension(R.dimen.default_corner_radius));
                this.shadowElevation = attr.getDimension(R.styleable.ShadowLayout_shadow_elevation, this.getResources().getDimension(R.dimen.default_shadow_radius));
                this.shadowDx = attr.getDimension(R.styleable.ShadowLayout_shadow_dx, 0.0F);
                this.shadowDy = attr.getDimension(R.styleable.ShadowLayout_shadow_dy, 0.0F);
                this.shadowColor = attr.getColor(R.styleable.ShadowLayout_shadow_color, this.getResources().getColor(R.color.default_shadow_color));
            } finally {
                attr.recycle();
            }
        }
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] styles) {
        return context.obtainStyledAttributes(attrs, styles, 0, 0);
    }
}
