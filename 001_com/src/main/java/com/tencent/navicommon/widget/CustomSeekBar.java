/*
 * Seek bar whose progress drawable is rebuilt from a layered resource with a rounded track and a
 * gradient progress layer. Colors come from XML attributes, setters or theme colors. Constructors
 * load the layered drawable and read the usage type and colors when attributes are given. init
 * then installs the drawable, the thumb and zero padding. updateTheme alone applies the color
 * fields; each color setter stores its value and calls it, and any field left at 0 falls back to a
 * theme color.
 */
package com.tencent.navicommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.tencent.navicommon.R;
import com.tencent.navicommon.log.TLog;

import app.skin3.ResourceUtils2;

/**
 * 可自定义轨道与进度颜色的SeekBar
 */
public class CustomSeekBar extends AppCompatSeekBar {
	private static final String TAG = "CustomSeekBar";

	/**
	 * Both sizes are read once, when the class is first initialized, and are not re-read
	 * afterwards.
	 */
	protected static final int DEFAULT_TRACK_HEIGHT = (int) ResourceUtils2.getDimenPx(R.dimen.dp_32);
	protected static final int DEFAULT_THUMB_RADIUS = (int) ResourceUtils2.getDimenPx(R.dimen.dp_20);

	/**
	 * SeekBar 使用场景分类
	 */
	public enum UsageType {
		NONE, //未做分类,预留项
		PREFERENCE_LOW,
		PREFERENCE_UP,
		/**
		 * 剩余电量
		 */
		REMAIN_BATTERY,
		/**
		 * 低电量提醒
		 */
		LOW_BATTERY_REMIND
	}

	private UsageType usageType = UsageType.NONE;
	protected Context mContext;
	/**
	 * Color fields use 0 as not set, so fully transparent black cannot be chosen as a custom
	 * color.
	 */
	private int mCustomTrackColor = 0;
	private int mCustomProgressColor = 0;
	private int mCustomProgressColorStart = 0;
	private int mCustomProgressColorEnd = 0;
	protected LayerDrawable mProgressDrawable;

	@Override
	public synchronized int getMin() {
		return super.getMin();
	}

	/**
	 * Without attributes parseAttrs is skipped, so usage stays NONE and every color comes from the
	 * theme.
	 */
	public CustomSeekBar(Context context) {
		super(context);
		mProgressDrawable = (LayerDrawable) ResourceUtils2.getDrawable(R.drawable.btn_seekbar_progress_bg);
		init(context);
	}

	public CustomSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mProgressDrawable = (LayerDrawable) ResourceUtils2.getDrawable(R.drawable.btn_seekbar_progress_bg);

		parseAttrs(context, attrs);
		init(context);
	}

	public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mProgressDrawable = (LayerDrawable) ResourceUtils2.getDrawable(R.drawable.btn_seekbar_progress_bg);

		parseAttrs(context, attrs);
		init(context);
	}

	private void parseAttrs(Context context, AttributeSet attrs) {
		TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomSeekBar, 0, 0);
		try {
			// The attribute value is used directly as a UsageType ordinal, defaulting to 0 (NONE);
			// values outside 0 to 4 throw ArrayIndexOutOfBoundsException.
			this.usageType = UsageType.values()[attrArray.getInt(R.styleable.CustomSeekBar_UsageType, 0)];
			this.mCustomTrackColor = readColorAttr(attrArray, R.styleable.CustomSeekBar_trackColor);
			this.mCustomProgressColor = readColorAttr(attrArray, R.styleable.CustomSeekBar_progressColor);
			this.mCustomProgressColorStart = readColorAttr(attrArray, R.styleable.CustomSeekBar_progressColorStart);
			this.mCustomProgressColorEnd = readColorAttr(attrArray, R.styleable.CustomSeekBar_progressColorEnd);
		} finally {
			attrArray.recycle();
		}
	}

	/**
	 * 资源优先,颜色兼容
	 */
	private int readColorAttr(TypedArray ta, int index) {
		// A color given as a resource reference is looked up through ResourceUtils2 instead of the
		// TypedArray. A literal color is read as is, and a missing attribute gives 0.
		int resourceId = ta.getResourceId(index, 0);
		if (resourceId != 0) {
			return ResourceUtils2.getColor(resourceId);
		}
		return ta.getColor(index, 0);
	}

	public UsageType getUsageType() {
		return this.usageType;
	}

	public void init(Context context) {
		updateTheme();
		setProgressDrawable(mProgressDrawable);

		Drawable thumb = ResourceUtils2.getDrawable(R.drawable.btn_seekbar_thumb_bg);
		setThumb(thumb);
		setSplitTrack(false);
		// 设置一个负的thumb offset，使得thumb圆点居中显示
		setThumbOffset(getThumbOffset() - DEFAULT_THUMB_RADIUS);
		setPadding(0, 0, 0, 0);
	}

	/**
	 * 设置进度条颜色(单色)
	 */
	public void setProgressColor(@ColorInt int progressColor) {
		this.mCustomProgressColor = progressColor;
		updateTheme();
	}

	/**
	 * 设置进度条颜色(渐变)
	 */
	public void setProgressColors(@ColorInt int progressColorStart, @ColorInt int progressColorEnd) {
		this.mCustomProgressColorStart = progressColorStart;
		this.mCustomProgressColorEnd = progressColorEnd;
		updateTheme();
	}

	/**
	 * 设置Bg背景圆槽颜色
	 */
	public void setTrackColor(@ColorInt int trackColor) {
		this.mCustomTrackColor = trackColor;
		updateTheme();
	}

	public void updateTheme() {
		// Progress is saved first and restored after the drawable swap so the new layers show the
		// same position.
		int progress = getProgress();
		// The LayerDrawable is loaded from the resource on every call; layer 0 is replaced by the
		// track built below, and layer 1 holds the progress.
		LayerDrawable layerDrawable = (LayerDrawable) ResourceUtils2.getDrawable(R.drawable.btn_seekbar_progress_bg);

		GradientDrawable gradientBackgroundDrawable = new GradientDrawable();
		gradientBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
		// A corner radius equal to the full track height is more than half of it, so both track
		// ends are fully rounded.
		gradientBackgroundDrawable.setCornerRadius(DEFAULT_TRACK_HEIGHT);
		// 仅当mCustomTrackColor非0时使用自定义颜色，否则使用主题色
		gradientBackgroundDrawable.setColor(mCustomTrackColor == 0 ? ResourceUtils2.getColor(R.color.seekbar_bg_track) : mCustomTrackColor);
		// Width -1 gives the track no intrinsic width, so it stretches to its bounds while the
		// height is fixed.
		gradientBackgroundDrawable.setSize(-1, DEFAULT_TRACK_HEIGHT);

		Drawable originProgressDrawable = layerDrawable.getDrawable(1);
		if (!(originProgressDrawable instanceof ScaleDrawable)) {
			TLog.w(TAG, "progress layer drawable is not ScaleDrawable, skip color update");
		} else {
			ScaleDrawable scaleDrawable = (ScaleDrawable) originProgressDrawable;
			GradientDrawable gradientProgressDrawable = (GradientDrawable) scaleDrawable.getDrawable();

			if (gradientProgressDrawable != null) {
				// Order of choice: the start and end pair, used only when both are non-zero; else
				// the single color on both stops for a flat fill; else the theme start and end
				// colors. Setting just one of start or end therefore has no effect.
				if (mCustomProgressColorStart != 0 && mCustomProgressColorEnd != 0) {
					gradientProgressDrawable.setColors(new int[]{mCustomProgressColorStart, mCustomProgressColorEnd});
				} else if (mCustomProgressColor != 0) {
					gradientProgressDrawable.setColors(new int[]{mCustomProgressColor, mCustomProgressColor});
				} else {
					gradientProgressDrawable.setColors(new int[]{ResourceUtils2.getColor(R.color.seekbar_bg_progress_start), ResourceUtils2.getColor(R.color.seekbar_bg_progress_end)});
				}
			}
		}

		layerDrawable.setDrawable(0, gradientBackgroundDrawable);
		// Layer 1 is set back even when its type check failed, so the progress layer stays as
		// loaded.
		layerDrawable.setDrawable(1, originProgressDrawable);

		mProgressDrawable = layerDrawable;
		setProgressDrawable(layerDrawable);

		setProgress(progress);
		setSplitTrack(false);
		requestLayout();
		invalidate();
	}
}
