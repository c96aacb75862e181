/*
 * A TextView with the same four-state scheme that paints its own background drawable. The
 * overridden setBackgroundDrawable stores the drawable in `background` instead of handing it to
 * View. layoutBackground then centres it on the view using the text width, and onDraw paints it
 * after the text. The pressed state recolours the text and swaps in a SRC_IN-tinted bitmap of the
 * current background. normalBackground is kept so the normal state can restore it. Touch feedback
 * changes the text colour and the background alpha.
 */
package com.tencent.mtt.video.internal.player.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

/**
 * 有四种状态的TextView
 * 
 */
public class StatefulTextView extends TextView {
	// 无状态
	public static final int STATE_NORMAL = 0;

	// 隐藏
	public static final int STATE_HIDDEN = 1;

	// 不可用
	public static final int STATE_DISABLED = 2;

	// 被按住
	public static final int STATE_PRESSED = 3;

	/**
	 * Also used as the text size in px by the constructor.
	 */
	public static final int paddingLarge = ResourceUtils.getDimen("video_dp_15");

	public static final int normalTextColor = ResourceUtils.getColor("video_topbar_text_normal");

	public static final int paddingSmall = ResourceUtils.getDimen("video_dp_8");

	/**
	 * 按下状态的背景图
	 */
	protected Drawable pressedBackground;

	/**
	 * Recomputed by setPressedAlpha as normalTextColor's RGB with pressedAlpha as alpha.
	 */
	public int pressedTextColor = Color.WHITE;
	private int pressedAlpha = -1;

	protected int state = STATE_NORMAL;

	private String resourceName = null;
	/**
	 * `background` is the drawable onDraw paints; normalBackground is what the normal state
	 * restores.
	 */
	protected Drawable background = null;
	protected Drawable normalBackground = null;

	private Paint paint = new Paint();
	private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	private static final int pressedColor = ResourceUtils.getColor("video_btn_pressed");
	/**
	 * Last alpha set through setBackgroundAlpha, so repeat calls with the same value are skipped.
	 */
	private int currentAlpha = 255;

	Rect bounds = new Rect();
	/**
	 * Static scratch object shared by every instance; measureFontHeight fills it and reads it at
	 * once.
	 */
	private static Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
	private int baseVisibility = View.VISIBLE;
	/**
	 * Background alpha restored on ACTION_UP or ACTION_CANCEL.
	 */
	private int normalAlpha = 255;
	/**
	 * Top-left corner of the background, computed by layoutBackground.
	 */
	int offsetX = 0;
	int offsetY = 0;

	public StatefulTextView(Context context) {
		super(context);

		setClickable(true);
		setTextColor(normalTextColor);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, paddingLarge);
		setGravity(Gravity.CENTER);
		setPressedAlpha(128);
	}

	private int measureFontHeight() {
		getPaint().getFontMetricsInt(fontMetrics);
		// Ascent is negative, so for ascent -28 and descent 7 the height is 35.
		return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}

	private void layoutBackground() {
		// Shifts the background one pixel below true centre.
		int descent = 1;
		if (background != null) {
			int w = getTextWidth();
			int h = background.getIntrinsicHeight();
			// Example: view 200x60, text width 80, background height 40, giving offsetX 60,
			// offsetY 11 and bounds (60,11,140,51).
			offsetX = (getWidth() - w) / 2;
			offsetY = (getHeight() - h) / 2 + descent;
			background.setBounds(offsetX, offsetY, offsetX + w, offsetY + h);
		}
	}

	/**
	 * Draws the current background at text width by text height, then tints it with pressedColor
	 * under SRC_IN. If the background had alpha 76 from the disabled state, the tint keeps that
	 * alpha. With empty text w is 0, createBitmap throws, the catch returns null, and the pressed
	 * state shows no background.
	 */
	private Drawable createPressedBackground() {
		Drawable pressedDrawable = null;
		if (background != null) {
			try {
				int w = getTextWidth();
				int h = getTextHeight();

				Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				if (bitmap != null) {
					Canvas localCanvas = new Canvas(bitmap);
					localCanvas.saveLayer(0f, 0f, w, h, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
							| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
					// Moves the shared drawable to the origin; layoutBackground positions it again
					// when it is next set as background or laid out.
					background.setBounds(0, 0, w, h);
					background.draw(localCanvas);
					paint.setXfermode(xfermode);
					paint.setColor(pressedColor);
					localCanvas.drawRect(0f, 0f, bitmap.getWidth(), bitmap.getHeight(), paint);
					localCanvas.restore();

					pressedDrawable = new BitmapDrawable(ResourceUtils.getResources(), bitmap);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return pressedDrawable;
	}

	/**
	 * Widens the measured text to the background. A nine-patch gets the text plus paddingSmall on
	 * each side; any other drawable uses its intrinsic width. Example: text 50, paddingSmall 8,
	 * nine-patch gives 66; a bitmap 40 wide gives 50. Empty text gives 0 even with a background.
	 */
	public int getTextWidth() {
		int w = 0;
		if (getText() != null && getText()
				.length() != 0) {
			w = (int) getPaint().measureText(getText(), 0, getText()
					.length());
			int bgWidth = 0;
			if (background != null) {
				if (background instanceof NinePatchDrawable) {
					bgWidth = paddingSmall * 2 + w;
				} else {
					bgWidth = background.getIntrinsicWidth();
				}
			}
			w = Math.max(w, bgWidth);
		}
		return w;
	}

	public void setPressedAlpha(int alpha) {
		pressedAlpha = alpha;
		// Example: alpha 128 keeps normalTextColor's RGB at half opacity.
		pressedTextColor = Color.argb(pressedAlpha, Color.red(normalTextColor), Color.green(normalTextColor), Color
				.blue(normalTextColor));
	}

	/**
	 * 设置视图一段空间用于显示完整的文字，两边各预留leftWidth, rightWidth空间
	 * 
	 * @param leftWidth
	 * @param rightWidth
	 */
	public void adjustWidth(int leftWidth, int rightWidth) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			lp.width = getTextWidth() + leftWidth + rightWidth;
		}
	}

	/**
	 * 设置自然状态下的背景图
	 * 
	 * @param backgroundRw
	 */
	public void setNormalBackground(String backgroundRw) {
		normalBackground = ResourceUtils.getDrawable(backgroundRw);
		// Goes through the overridden setBackgroundDrawable, so it becomes `background`.
		setBackgroundDrawable(normalBackground);
	}

	public int getTextHeight() {
		return Math.max(measureFontHeight(), (background != null) ? background.getIntrinsicHeight() : 0);
	}

	protected void setBackgroundAlpha(int alpha) {
		if (background != null && currentAlpha != alpha) {
			background.setAlpha(alpha);
			currentAlpha = alpha;
			invalidate();
		}
	}

	protected void restoreNormalBackground() {
		// Does nothing if setNormalBackground was never called; the current background, such as a
		// pressed tint, then stays.
		if (normalBackground != null) {
			this.setBackgroundDrawable(normalBackground);
			setBackgroundAlpha(255);
		}
	}

	/**
	 * 切换正常、禁止或隐藏状态
	 * 
	 * @param newState
	 */
	public boolean setState(int newState) {
		boolean changed = false;
		// A repeat of the current state does nothing and returns false.
		if (newState != state) {
			switch (newState) {
				case STATE_NORMAL:
					setClickable(true);
					setTextColor(normalTextColor);
					restoreNormalBackground();
					applyVisibility(VISIBLE);
					break;
				case STATE_HIDDEN:
					applyVisibility(GONE);
					break;
				case STATE_DISABLED:
					applyVisibility(VISIBLE);
					setClickable(false);
					setTextColor(Color.argb(76, Color.red(normalTextColor), Color.green(normalTextColor), Color
							.blue(normalTextColor)));
					setBackgroundAlpha(76);
					break;
				case STATE_PRESSED:
					applyVisibility(VISIBLE);
					setClickable(true);
					setTextColor(pressedColor);
					// Rebuilt each time from the background current at that moment.
					pressedBackground = createPressedBackground();
					setBackgroundDrawable(pressedBackground);
					break;
			}
			state = newState;
			changed = true;
		}
		return changed;
	}

	public void setBaseVisibility(int visibility) {
		baseVisibility = visibility;
		super.setVisibility(state == STATE_HIDDEN ? GONE : visibility);
	}

	protected void applyVisibility(int visibility) {
		visibility = baseVisibility == GONE ? GONE : visibility;
		setVisibility(visibility);
	}

	public void setNormalAlpha(int alpha) {
		normalAlpha = alpha;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The background is painted after the text, so it sits above it.
		super.onDraw(canvas);

		if (background != null) {
			background.draw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Re-centres the background because the view's size may have changed.
		layoutBackground();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Non-positive pressed alpha turns off touch feedback; ACTION_CANCEL restores the normal
		// colour like ACTION_UP.
		if (pressedAlpha > 0 && state != STATE_DISABLED) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setTextColor(pressedTextColor);
					if (background != null) {
						background.setAlpha(pressedAlpha);
					}

					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					setTextColor(normalTextColor);
					if (background != null) {
						// normalAlpha defaults to 255 and is changed with setNormalAlpha.
						background.setAlpha(normalAlpha);
					}
					break;
			}
		}

		return super.onTouchEvent(event);
	}

	@Deprecated
	@Override
	public void setBackgroundDrawable(Drawable backgroundDrawable) {
		// Never passed to super. The drawable is painted only in onDraw, with bounds from
		// layoutBackground.
		if (background != backgroundDrawable) {
			background = backgroundDrawable;

			// Before the first layout the width is 0, so the offsets are off until onLayout
			// recomputes them.
			layoutBackground();
			invalidate();
		}
	}
}
