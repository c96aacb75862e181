/*
 * Button on AppCompatButton whose init step reads an isBold attribute from the CustomFontTextView
 * styleable and sets the typeface FontUtils.getAppFont returns for that weight.
 */
package com.tencent.navicommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.tencent.navicommon.R;
import com.tencent.navicommon.utils.FontUtils;

/**
 * 应用字体的自定义Button.
 */
public class CustomFontButton extends AppCompatButton {
	private static final String TAG = "CustomFontButton";
	/**
	 * Bold is the default and stays true when no attribute set is given or the attribute is
	 * absent.
	 */
	private boolean isBold = true;

	public CustomFontButton(Context context) {
		this(context, null);
	}

	public CustomFontButton(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomFontButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
			isBold = typedArray.getBoolean(R.styleable.CustomFontTextView_isBold, isBold);
			// The TypedArray must be recycled after reading; the weight has already been copied
			// into isBold.
			typedArray.recycle();
		}
		this.setTypeface(FontUtils.getAppFont(isBold));
	}
}
