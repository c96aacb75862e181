/*
 * An ImageView that moves between normal, hidden, disabled and pressed looks through changeState,
 * dims its image while a finger is down, and lets an outer base visibility override the visibility
 * a state asks for. The pressed look is a copy of the normal image whose visible pixels are
 * recoloured with pressedColor using SRC_IN. It is built only when first needed and kept until
 * setNormalImage loads another image. Touch dimming in onTouchEvent only changes image alpha and
 * never changes the state.
 */
package com.tencent.mtt.video.internal.player.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

/**
 * 有四种状态的ImageView
 * 
 */
public class StatefulImageView extends ImageView {
	// 无状态
	public static final int STATE_NORMAL = 0;
	// 隐藏
	public static final int STATE_HIDDEN = 1;
	// 不可用
	public static final int STATE_DISABLED = 2;
	// 被按住
	public static final int STATE_PRESSED = 3;
	
	/**
	 * Shown in the normal and disabled states, and used as the source for the pressed tint.
	 */
	protected Drawable normalDrawable;
	protected Drawable pressedDrawable;
	
	/**
	 * Image alpha applied on ACTION_DOWN; the constructor sets 128.
	 */
	protected int pressedAlpha = -1;//被点中时透明度
	protected int state = STATE_NORMAL;
	protected static final int pressedColor = ResourceUtils.getColor("video_btn_pressed");
	
	private Paint paint = new Paint();
	private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	/**
	 * When GONE, applyVisibility forces GONE whatever a state asks for.
	 */
	private int baseVisibility = View.VISIBLE;
	
	public StatefulImageView(Context context) {
		super(context);
		
		setClickable(true);
		setScaleType(ScaleType.CENTER);
		//透明背景图，用于处理点击事件
		setBackgroundDrawable(ResourceUtils.getDrawable("video_transparent"));
		setPressedAlpha(128);
	}
	
	/**
	 * Draws the normal image into a bitmap of its intrinsic size, then fills the bitmap with
	 * pressedColor under SRC_IN so colour lands only where the image has pixels and keeps their
	 * alpha. It returns null when there is no normal image or when anything throws; a drawable
	 * with no intrinsic size reports -1, which createBitmap rejects.
	 */
	private Drawable createPressedDrawable() {
		Drawable pressedDrawable = null;
		if (normalDrawable != null) {
			try {
				Bitmap bitmap = Bitmap.createBitmap(normalDrawable.getIntrinsicWidth(), 
						normalDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
				if (bitmap != null) {
					Canvas localCanvas = new Canvas(bitmap);
					localCanvas.saveLayer(0f, 0f, normalDrawable.getIntrinsicWidth(), 
							normalDrawable.getIntrinsicHeight(), null,
							Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
									| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
									| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
					normalDrawable.setBounds(0, 0, normalDrawable.getIntrinsicWidth(),
							normalDrawable.getIntrinsicHeight());
					normalDrawable.draw(localCanvas);
					paint.setXfermode(xfermode);
					paint.setColor(pressedColor);
					localCanvas.drawRect(0f, 0f, bitmap.getWidth(), bitmap.getHeight(), paint);
					// Restoring the saved layer composites the tinted result into the bitmap.
					localCanvas.restore();
					
					pressedDrawable = new BitmapDrawable(ResourceUtils.getResources(), bitmap);
				}				
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return pressedDrawable;
	}
	
	public int getDrawableWidth() {
		// 0 when no image is set.
		return (getDrawable() != null) ? getDrawable().getIntrinsicWidth(): 0;
	}
	
	public void setPressedAlpha(int alpha) {
		pressedAlpha = alpha;
	}
	
	/**
	 * 设置视图一段空间用于显示完整的图片，两边各预留leftWidth, rightWidth空间
	 * @param leftWidth
	 * @param rightWidth
	 */
	public void adjustWidth(int leftWidth, int rightWidth) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			// Example: image 48 wide, left 10, right 12, gives width 70. The value is only written
			// into the params object and is applied at the view's next layout.
			lp.width = getDrawableWidth() + leftWidth + rightWidth;
		}
	}
	
	/**
	 * 设置自然状态下的图片
	 * @param rwName
	 */
	public void setNormalImage(String rwName) {
		normalDrawable = ResourceUtils.getDrawable(rwName);
		// Clears the cached tint so the next pressed state rebuilds it from the new image.
		pressedDrawable = null;
		setImageDrawable(normalDrawable);
	}
	
	public int getDrawableHeight() {
		return (getDrawable() != null) ? getDrawable().getIntrinsicHeight() : 0;
	}
	
	/**
	 * 切换正常、禁止或隐藏状态
	 * @param newState
	 */
	public boolean changeState(int newState) {
		boolean changed  = false;
		// A repeat of the current state does nothing and returns false.
		if (newState != state) {
			switch (newState) {
			case STATE_NORMAL:
				// Undoes the dimming left by the disabled state.
				setAlpha(255);
				setImageDrawable(normalDrawable);
				setClickable(true);
				applyVisibility(VISIBLE);
				break;
			// Only visibility changes; image, alpha and clickability keep their previous values.
			case STATE_HIDDEN:
				applyVisibility(GONE);
				break;
			case STATE_DISABLED:
				setImageDrawable(normalDrawable);
				applyVisibility(VISIBLE);
				setClickable(false);
				// Roughly 30% opacity. Clickability is off, and onTouchEvent skips feedback in
				// this state.
				setAlpha(76);
				break;
			case STATE_PRESSED:
				// The tinted image is built once and cached until setNormalImage sets a new
				// normal image.
				if (pressedDrawable == null) {
					pressedDrawable = createPressedDrawable();
				}
				setAlpha(255);
				setImageDrawable(pressedDrawable);
				setClickable(true);
				applyVisibility(VISIBLE);
				break;
			}
			state = newState;
			changed = true;
		}
		return changed;
	}
	
	public void setBaseVisibility(int visibility) {
		baseVisibility = visibility;
		// While hidden the view stays GONE; the new base value takes effect when a visible state
		// is next applied.
		super.setVisibility(state == STATE_HIDDEN ? GONE : visibility);
	}
	
	protected void applyVisibility(int visibility) {
		// Example: base GONE, request VISIBLE, result GONE; base INVISIBLE, request VISIBLE,
		// result VISIBLE, because only GONE overrides.
		visibility =  baseVisibility == GONE ? GONE : visibility;
		setVisibility(visibility);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A pressed alpha of zero or less turns off touch feedback. A cancelled press restores
		// full opacity like a release.
		if (pressedAlpha > 0 && state != STATE_DISABLED) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// ImageView's int setAlpha changes the image's alpha, not the background's.
				setAlpha(pressedAlpha);
				break;
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setAlpha(255);
				break;
			}
		}
		
		return super.onTouchEvent(event);
	}
	
	/**
	 * Only delegates. Direct calls skip normalDrawable and the pressed cache.
	 */
	@Deprecated
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
	}
}
