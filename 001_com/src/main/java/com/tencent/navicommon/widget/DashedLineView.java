/*
 * View that draws the outline of its bounds with a stroke paint whose color comes from a
 * BitmapShader. The shader tiles a small bitmap holding one dash down the view. It is built at
 * construction and rebuilt on each theme update while the view is attached and registered with
 * ThemeManager.
 */
package com.tencent.navicommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.navicommon.R;

import theme.ThemeUpdateListener;

import app.skin3.ResourceUtils2;
import app.skin3.ThemeManager;

/**
 * 虚线View
 */
public class DashedLineView extends View implements ThemeUpdateListener {

	private Paint paint;

	public DashedLineView(Context context) {
		this(context, null);
	}

	public DashedLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		BitmapShader shader = createBitmapShader();
		if (shader != null) {
			paint.setShader(shader);
		}
	}

	/**
	 * 创建纵向平铺的虚线着色器
	 *
	 * @return 虚线着色器, 失败时为null
	 */
	@Nullable
	private BitmapShader createBitmapShader() {
		try {
			int dashWidth = getResources().getDimensionPixelOffset(R.dimen.dp_1);
			int dashGap = getResources().getDimensionPixelOffset(R.dimen.dp_8);
			int dashColor = ResourceUtils2.getColor(R.color.shape_main_auxiliary);

			// A non-positive size or a color of 0 counts as failure and, like any exception here,
			// yields a null shader.
			if (dashWidth <= 0 || dashGap <= 0 || dashColor == 0) {
				throw new IllegalStateException("Invalid resource values");
			}

			Bitmap bitmap = createDashedBitmap(dashWidth, dashGap, dashColor);
			if (bitmap == null) {
				throw new IllegalStateException("Failed to create dashed bitmap");
			}
			// CLAMP repeats the bitmap's edge column across any width past dashWidth; REPEAT tiles
			// the dash vertically with period dashGap.
			return new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Nullable
	private Bitmap createDashedBitmap(int dashWidth, int dashGap, int dashColor) {
		try {
			Bitmap bitmap = Bitmap.createBitmap(dashWidth, dashGap, Bitmap.Config.ARGB_8888);
			if (bitmap == null) {
				throw new IllegalStateException("Failed to create bitmap");
			}

			Canvas canvas = new Canvas(bitmap);
			Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			dashPaint.setColor(dashColor);
			dashPaint.setStrokeWidth(dashWidth);

			float centerX = dashWidth / 2f;
			// Only the top half of each tile is painted, so dash and gap each take dashGap/2. With
			// dashWidth 2 and dashGap 16, each 16-pixel tile has an 8-pixel dash and 8 transparent
			// pixels.
			canvas.drawLine(centerX, 0, centerX, dashGap / 2f, dashPaint);

			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		ThemeManager.getInstance().addListener(this);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ThemeManager.getInstance().removeListener(this);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth();
		float height = getHeight();
		// With STROKE style and the default stroke width of 0 this draws a hairline outline of the
		// bounds. It is colored through the shader, or in the paint's default black when no shader
		// was built.
		canvas.drawRect(0, 0, width, height, paint);
	}

	@Override
	public void onThemeUpdate() {
		BitmapShader shader = createBitmapShader();
		if (shader != null) {
			// On failure the previous shader stays in place, so the old dash color is kept.
			paint.setShader(shader);
		}
		invalidate();
	}
}
