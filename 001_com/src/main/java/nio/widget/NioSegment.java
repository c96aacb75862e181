/*
 * Builds a checkable segment button whose text appearance and text color follow its checked state.
 * When the state changes while the view is attached and laid out, the color fades over 200 ms with
 * a ValueAnimator; otherwise it jumps straight to the target color. Toggling can be limited by the
 * toggleable and changeable flags. Framework checked-change events pass through the inner
 * CheckedChange to the NioSegmentImp listener. When the segment has a button drawable and no text,
 * onDraw centers that drawable horizontally.
 */
package nio.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import nio.R;

public class NioSegment extends CompoundButton implements NioSegmentImp {

	/**
	 * When false, a checked segment cannot be unchecked through toggle().
	 */
	private boolean mToggleable = true;
	/**
	 * When false, toggle() never changes the state.
	 */
	private boolean mChangeable = true;
	private ColorStateList mUncheckedTextColor;
	private ColorStateList mCheckedTextColor;
	private int mTextAppearance;
	private int mSelectTextAppearance;
	private ValueAnimator mColorAnim;
	private ArgbEvaluator mArgbEvaluator;
	private CheckedChange mCheckedChange;
	private final int ANIMATION_DURATION = 200;
	private NioSegmentImp.OnCheckedChangeListener mOnCheckedChangeListener;

	public NioSegment(Context context) {
		this(context, null);
	}

	public NioSegment(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.nioSegmentStyle);
	}

	public NioSegment(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, R.style.Nio_Widget_Segment);
	}

	public NioSegment(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		TypedArray a = context.obtainStyledAttributes(attrs,
				com.nio.internal.R.styleable.NioSegment, defStyleAttr, defStyleRes);
		mTextAppearance = a.getResourceId(6,
				R.style.Nio_TextAppearance_Medium_Light);
		mSelectTextAppearance = a
				.getResourceId(7,
						R.style.Nio_TextAppearance_Medium);
		// Applies the appearance that matches the initial checked state before the colors are
		// resolved.
		setTextAppearance(isChecked() ? mSelectTextAppearance
				: mTextAppearance);
		setEnabled(a.getBoolean(0, true));
		a.recycle();

		// Colors come from each appearance's textColor and stay null if it has none, which
		// disables both the fade and the direct color set.
		mUncheckedTextColor = getStyledTextColor(context, mTextAppearance);
		mCheckedTextColor = getStyledTextColor(context, mSelectTextAppearance);

		mArgbEvaluator = new ArgbEvaluator();
		mCheckedChange = new CheckedChange();
		// Uses CompoundButton's own listener slot, so every framework checked change is forwarded
		// through CheckedChange.
		setOnCheckedChangeListener(mCheckedChange);
	}

	private ColorStateList getStyledTextColor(Context c, int style) {
		TypedArray a = c.obtainStyledAttributes(style,
				new int[] { android.R.attr.textColor });
		ColorStateList L = a.getColorStateList(0);
		a.recycle();
		return L;
	}

	/**
	 * Copies appearances and colors from another NioSegment and reapplies them without animation;
	 * a non-NioSegment view makes the cast throw ClassCastException.
	 */
	public void refreshByDummyView(View dummy) {
		if (dummy == null) {
			return;
		}
		NioSegment switchWidget = (NioSegment) dummy;
		mTextAppearance = switchWidget.mTextAppearance;
		mSelectTextAppearance = switchWidget.mSelectTextAppearance;
		mCheckedTextColor = switchWidget.mCheckedTextColor;
		mUncheckedTextColor = switchWidget.mUncheckedTextColor;
		setTextAppearance(isChecked() ? mSelectTextAppearance
				: mTextAppearance);
		jumpToCurrentTextColor(isChecked());
	}

	@Override
	public void setToggleable(boolean toggleable) {
		this.mToggleable = toggleable;
	}

	@Override
	public void setChangeable(boolean changeable) {
		this.mChangeable = changeable;
	}

	@Override
	public boolean isChangeable() {
		return mChangeable;
	}

	@Override
	public void setCheckedAppearance(boolean checked) {
		// A zero resource ID means no appearance, so the current one is left as it is.
		if (checked && mSelectTextAppearance != 0x0) {
			setTextAppearance(mSelectTextAppearance);
		} else if (!checked && mTextAppearance != 0x0) {
			setTextAppearance(mTextAppearance);
		}
	}

	/**
	 * Fades between the default colors of the two color lists, starting from the opposite state's
	 * color and ending at the target state's color.
	 */
	private void animateThumbToCheckedState(final boolean checked) {
		if (mCheckedTextColor == null || mUncheckedTextColor == null) {
			return;
		}
		final int checkedColor = mCheckedTextColor.getDefaultColor();
		final int uncheckedColor = mUncheckedTextColor.getDefaultColor();
        int fromColor = checked ? uncheckedColor: checkedColor;
        int toColor = checked ? checkedColor: uncheckedColor;

		// Cancels any fade still running so two animators never write the text color at once.
		cancelPositionAnimator();
		mColorAnim = ValueAnimator.ofObject(mArgbEvaluator, fromColor,
				toColor);
		mColorAnim.setDuration(200);
		mColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// On the last frame the full ColorStateList is restored, so state-dependent colors
				// such as pressed or disabled work again after the plain interpolated ints.
				if (animation.getAnimatedFraction() == 1.0f) {
					if (!checked) {
						setTextColor(mUncheckedTextColor);
					} else {
						setTextColor(mCheckedTextColor);
					}
				} else {
					setTextColor((Integer) animation.getAnimatedValue());
				}
			}
		});
		mColorAnim.start();
	}

	private void cancelPositionAnimator() {
		if (mColorAnim != null) {
			mColorAnim.cancel();
		}
	}

	private void jumpToCurrentTextColor(boolean checked) {
		if (checked) {
			if (mCheckedTextColor != null) {
				setTextColor(mCheckedTextColor);
			}
		} else {
			if (mUncheckedTextColor != null) {
				setTextColor(mUncheckedTextColor);
			}
		}
	}

	@Override
	public void setChecked(boolean checked) {
		// The appearance is applied first, and the fade or jump below then sets the text color
		// that finally shows.
		setCheckedAppearance(checked);

		// Animating only makes sense when the state changes and the view is visible and measured;
		// otherwise a running fade is cancelled so it cannot overwrite the color set directly.
		if (checked != isChecked() && isAttachedToWindow() && isLaidOut()) {
			animateThumbToCheckedState(checked);
		} else {
			cancelPositionAnimator();
			jumpToCurrentTextColor(checked);
		}

		// The super call comes last, so isChecked() above still reports the old state; the super
		// call fires CheckedChange only when the state actually changes.
		super.setChecked(checked);
	}

	@Override
	public void toggle() {
		// A checked segment that is not toggleable stays checked, much like a radio button, but an
		// unchecked one can still become checked.
		if (isChecked() && !mToggleable) {
			return;
		}
		if (!mChangeable) {
			return;
		}
		super.toggle();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Clickability follows the enabled state, so a disabled segment does not take clicks.
		setClickable(enabled);
	}

	public class CheckedChange implements CompoundButton.OnCheckedChangeListener {

		private CheckedChange() {}

		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			if (mOnCheckedChangeListener != null) {
				// Reports this segment as the source, not the CompoundButton the framework passed
				// in.
				mOnCheckedChangeListener.onCheckedChanged(NioSegment.this, isChecked);
			}
		}

	};

	@Override
	public void setOnCheckedChangeListener(NioSegmentImp.OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	@Override
	public void setUserOnCheckedChangeListener(OnUserCheckedChangeListener userOnCheckedChangeListener) {

	}

	@Override
	public void onDraw(Canvas canvas) {
		final Drawable buttonDrawable = getButtonDrawable();

		CharSequence text = getText();
		// The custom centering path below applies only to icon-only segments; any other case uses
		// the default drawing.
		if (buttonDrawable == null || !TextUtils.isEmpty(text)) {
			// 有文本的不需要居中
			super.onDraw(canvas);
			return;
		}
		// Only vertical gravity is honored, and the drawable is always centered horizontally. TOP
		// or any other value keeps y at 0, e.g. CENTER_VERTICAL with a height of 48 and a drawable
		// of 24 gives y = 12.
		int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
		int y = 0;
		int drawableHeight = buttonDrawable.getIntrinsicHeight();
		final int drawableWidth = buttonDrawable.getIntrinsicWidth();
		switch (gravity) {
		case Gravity.CENTER_VERTICAL:
			y = (getHeight() - drawableHeight) / 2;
			break;

		case Gravity.BOTTOM:
			y = getHeight() - drawableHeight;
			break;
		}
		int bottom = y + drawableHeight;
		// e.g. width 100 and drawable width 24 give left 38 and right 62.
		int left = (getWidth() - drawableWidth) / 2;
		int right = left + drawableWidth;

		buttonDrawable.setBounds(left, y, right, bottom);

		final Drawable background = getBackground();
		if (background != null) {
			// Moves the touch feedback hotspot onto the drawable's bounds.
			background.setHotspotBounds(left, y, right, bottom);
		}

		final int scrollX = getScrollX();
		final int scrollY = getScrollY();
		// Shifts the canvas by the scroll offset so the drawable stays fixed in the visible area,
		// then restores the canvas for later drawing.
		if (scrollX == 0 && scrollY == 0) {
			buttonDrawable.draw(canvas);
		} else {
			canvas.translate(scrollX, scrollY);
			buttonDrawable.draw(canvas);
			canvas.translate(-scrollX, -scrollY);
		}
	}
}
