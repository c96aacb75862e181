/*
 * Edit text that keeps its cursor drawable in step with the app theme. While attached to a window
 * it is registered with ThemeManager, and each theme update reloads the cursor resource through
 * ResourceUtils2. Its init step reads isBold and applies the matching app font from FontUtils.
 */
package com.tencent.navicommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.tencent.navicommon.R;
import com.tencent.navicommon.utils.FontUtils;

import theme.ThemeUpdateListener;

import app.skin3.ResourceUtils2;
import app.skin3.ThemeManager;

/**
 * 应用字体的自定义EditText
 */
public class CustomFontEditText extends AppCompatEditText implements ThemeUpdateListener {
	private static final String TAG = "CustomFontEditText";
	private boolean isBold = true;

	public CustomFontEditText(Context context) {
		this(context, null);
	}

	public CustomFontEditText(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomFontEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
			isBold = typedArray.getBoolean(R.styleable.CustomFontTextView_isBold, isBold);
			typedArray.recycle();
		}
		this.setTypeface(FontUtils.getAppFont(isBold));
	}

	private void setTextCursorDrawable() {
		if (isInEditMode()) {
			// Skipped when the view is rendered in the layout editor preview.
			return;
		}

		// 按当前主题重新设置光标资源, setTextCursorDrawable(Drawable) 需要 API 29
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// This call resolves to the framework setTextCursorDrawable(Drawable) overload, not
			// back to this no-argument method, so it does not recurse.
			setTextCursorDrawable(ResourceUtils2.getDrawable(R.drawable.search_edittext_cursor));
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		ThemeManager.getInstance().addListener(this);
		// Applied at once on attach so the cursor matches a theme that changed while the view was
		// detached.
		onThemeUpdate();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ThemeManager.getInstance().removeListener(this);
	}

	@Override
	public void onThemeUpdate() {
		setTextCursorDrawable();
	}
}
