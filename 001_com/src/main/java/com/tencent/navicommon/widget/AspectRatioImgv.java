/*
 * ImageView that can take its height from its width through an "x:y" ratio, and can clip its
 * content to a rounded rectangle. The two-argument constructor reads the ratio and corner radius
 * from XML attributes. onLayout keeps roundRect equal to the view bounds. With a radius above
 * zero, draw paints a white rounded shape in one layer, then composites the normal image into it
 * with SRC_IN, so only pixels inside the shape remain.
 */
package com.tencent.navicommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.navicommon.R;
import com.tencent.navicommon.utils.NumberParseUtil;

public class AspectRatioImgv extends AppCompatImageView {
    /**
     * Ratio terms stay 0 until setAspectRatio parses a value; while either is 0, onMeasure falls
     * back to normal ImageView sizing.
     */
    int widthRatio;
    int heightRatio;
    /**
     * Full-view rectangle in local coordinates, used both as the layer bounds and as the rounded
     * clip shape.
     */
    private final RectF roundRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint zonePaint = new Paint();
    private int mCornerRadius = 0;

    private void initForCorner() {
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps source pixels only where the destination, the white rounded shape, is
        // already opaque.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        zonePaint.setAntiAlias(true);
        zonePaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mCornerRadius > 0) {
            // Outer layer that receives the rounded white shape acting as the mask.
            canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(roundRect, mCornerRadius, mCornerRadius, zonePaint);
            // Inner layer drawn with maskPaint; when it is restored, its content is blended onto
            // the mask using SRC_IN.
            canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            // The first restore closes the inner layer, the second the outer mask layer.
            canvas.restore();
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        float width = getWidth();
        float height = getHeight();

        roundRect.set(0, 0, width, height);
    }

    /**
     * Code-only construction skips initForCorner, but the radius is 0, so draw takes the plain
     * path until setCornerRadius sets up the paints.
     */
    public AspectRatioImgv(Context context) {
        super(context);
    }

    public AspectRatioImgv(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImgv);
        setAspectRatio(typedArray.getString(R.styleable.AspectRatioImgv_ar_aspect_ratio));
        // Pixel offset, truncated toward zero; 0 when the attribute is absent, which disables
        // rounding.
        mCornerRadius = typedArray.getDimensionPixelOffset(R.styleable.AspectRatioImgv_ar_corner_radius, 0);
        initForCorner();
        setCornerRadius(mCornerRadius);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio != 0 && heightRatio != 0) {
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            // The height spec is ignored. With width 300 and ratio "16:9", the height is 300*9/16
            // = 2700/16 = 168 after integer division.
            int height = width * heightRatio / widthRatio;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * Null leaves the current ratio unchanged. "16:9" gives 16 and 9, while "16/9" or "1:2:3"
     * split into the wrong number of parts and throw.
     */
    public void setAspectRatio(String aspectRatio) {
        if (aspectRatio != null) {
            String[] arr = aspectRatio.trim().split(":");
            if (arr.length != 2) {
                throw new IllegalArgumentException("aspectRatio must be \"x:y\"");
            }
            try {
                widthRatio = NumberParseUtil.safeParseInt(arr[0]);
                heightRatio = NumberParseUtil.safeParseInt(arr[1]);
            } catch (Exception exception) {
                throw new IllegalArgumentException("aspectRatio must be \"x:y\"");
            }
        }
    }

    /**
     * Only redraws; the clip shape keeps using the roundRect from the last layout.
     */
    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
        initForCorner();
        invalidate();
    }
}
