/*
 * Text view that can shift its drawn text vertically so the glyphs sit at the visual center of the
 * space between the top and bottom compound padding. The offset is computed lazily in onDraw and
 * cached. offsetDirty is set by each override that can move it: a height change, a vertical
 * compound padding change, text size, typeface and toggling the feature. The next draw then
 * recomputes it. Centering stays off unless the centerTextVertical attribute or the setter turns
 * it on.
 */
package com.tencent.navicommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.navicommon.R;
import com.tencent.navicommon.utils.FontUtils;

/**
 * 应用字体的自定义TextView.
 */
public class CustomFontTextView extends AppCompatTextView {
	private static final String TAG = "CustomFontTextView";
	private boolean isBold = true;

	// 文字垂直居中显示重写相关变量
	private boolean centerTextVertical = false;
	private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
	private float cachedOffset = 0f;
	/**
	 * Starts dirty so the first draw with centering on computes the offset.
	 */
	private boolean offsetDirty = true;

	public CustomFontTextView(Context context) {
		this(context, null);
	}

	public CustomFontTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Only constructors given an attribute set read centerTextVertical; the one-argument form
		// passes null here, so it stays false.
		initCenterTextVertical(context, attrs);
	}

	public CustomFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initCenterTextVertical(context, attrs);
	}

	/**
	 * 计算使文字在可用高度内视觉居中所需的纵向偏移(相对基线)
	 */
	private float calcVerticalCenterOffset() {
		final Paint paint = getPaint();
		if (paint == null) {
			return 0f;
		}

		// Compound padding includes plain padding plus any top or bottom drawable and its drawable
		// padding; before layout the height is 0, so this returns 0.
		final int availableHeight = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
		if (availableHeight <= 0) {
			return 0f;
		}

		final int baseline = getBaseline();
		// getBaseline returns -1 when the view has no baseline, which also yields no shift.
		if (baseline < 0) {
			return 0f;
		}

		paint.getFontMetrics(fontMetrics);
		final float visualCenterY = getCompoundPaddingTop() + (availableHeight / 2f);
		// Ascent is negative, so half of ascent plus descent is the distance from baseline to
		// glyph center, and subtracting it gives the baseline that centers the glyphs. Example:
		// height 100, paddings 10 and 10, so available 80 and center 50. Ascent -30 and descent 10
		// give -10, a target baseline of 60. With the actual baseline at 55, the text is drawn 5
		// pixels lower.
		final float visualTextCenterY = visualCenterY - (fontMetrics.ascent + fontMetrics.descent) / 2f;

		float offset = visualTextCenterY - baseline;
		return offset;
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
			isBold = typedArray.getBoolean(R.styleable.CustomFontTextView_isBold, isBold);
			typedArray.recycle();
		}
		this.setTypeface(FontUtils.getAppFont(isBold));
	}

	private void initCenterTextVertical(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
		centerTextVertical = typedArray.getBoolean(R.styleable.CustomFontTextView_centerTextVertical, centerTextVertical);
		typedArray.recycle();
	}

	/**
	 * 执行 update, 若上下 compound padding 因此变化则标记偏移需要重新计算
	 */
	private void markDirtyIfVerticalPaddingChanged(Runnable update) {
		int oldTop = getCompoundPaddingTop();
		int oldBottom = getCompoundPaddingBottom();
		update.run();
		// Only vertical compound padding feeds the offset, so a change to left or right padding
		// alone leaves the cache valid.
		if (getCompoundPaddingTop() != oldTop || getCompoundPaddingBottom() != oldBottom) {
			offsetDirty = true;
		}
	}

	public boolean isCenterTextVertical() {
		return centerTextVertical;
	}

	@Override
	public void onDraw(Canvas canvas) {
		float offset = 0f;
		if (centerTextVertical) {
			if (offsetDirty) {
				cachedOffset = calcVerticalCenterOffset();
				// A result of 0 is cached too; the first layout changes the height, onSizeChanged
				// marks it dirty, and the next draw recomputes it.
				offsetDirty = false;
			}
			offset = cachedOffset;
		}

		// 零偏移路径：直接透传，不开任何Canvas开销
		if (offset == 0f) {
			super.onDraw(canvas);
			return;
		}

		// 有偏移路径：save / translate ,draw / restore
		canvas.save();
		canvas.translate(0f, offset);
		super.onDraw(canvas);
		canvas.restore();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A width-only change keeps the cached offset.
		if (h != oldh) {
			offsetDirty = true;
		}
	}


	public void setCenterTextVertical(boolean centerTextVertical) {
		if (this.centerTextVertical != centerTextVertical) {
			this.centerTextVertical = centerTextVertical;
			offsetDirty = true;
			invalidate();
		}
	}

	@Override
	public void setCompoundDrawablePadding(int pad) {
		markDirtyIfVerticalPaddingChanged(() -> super.setCompoundDrawablePadding(pad));
	}

	@Override
	public void setCompoundDrawables(@Nullable Drawable left,
	                                 @Nullable Drawable top,
	                                 @Nullable Drawable right,
	                                 @Nullable Drawable bottom) {
		markDirtyIfVerticalPaddingChanged(() -> super.setCompoundDrawables(left, top, right, bottom));
	}

	@Override
	public void setCompoundDrawablesRelative(@Nullable Drawable start,
	                                         @Nullable Drawable top,
	                                         @Nullable Drawable end,
	                                         @Nullable Drawable bottom) {
		markDirtyIfVerticalPaddingChanged(() -> super.setCompoundDrawablesRelative(start, top, end, bottom));
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		markDirtyIfVerticalPaddingChanged(() -> super.setPadding(left, top, right, bottom));
	}

	@Override
	public void setPaddingRelative(int start, int top, int end, int bottom) {
		markDirtyIfVerticalPaddingChanged(() -> super.setPaddingRelative(start, top, end, bottom));
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		offsetDirty = true;
	}

	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(tf);
		offsetDirty = true;
	}
}
