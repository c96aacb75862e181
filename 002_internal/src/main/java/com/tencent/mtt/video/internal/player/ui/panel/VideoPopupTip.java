/*
 * Shows one line of tip text in a translucent vertical layout and switches it in answer to bubble
 * and download callbacks. setHintText puts an install or an open wording in front of the given
 * text, chosen by the version code BrowserPackageUtils reports. onToDownload and onToOpen later
 * swap that wording in place by string replacement. Show callbacks make the text visible and
 * clickable, while hide callbacks hide it only when hideWhenDisabled is true.
 */
package com.tencent.mtt.video.internal.player.ui.panel;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.player.downloadbubble.BubbleListener;
import com.tencent.mtt.video.internal.player.downloadbubble.DownloadButtonListener;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

public class VideoPopupTip extends LinearLayout implements BubbleListener, DownloadButtonListener
{
	/**
	 * Defaults to true; when false, hideHint leaves the text visible and clickable.
	 */
	private boolean hideWhenDisabled = true;
	private TextView hintView;

	public VideoPopupTip(Context context)
	{
		super(context);
		initViews();
	}

	public VideoPopupTip(Context context, boolean hideWhenDisabled)
	{
		super(context);
		this.hideWhenDisabled = hideWhenDisabled;
		initViews();
	}

	// 初始化View
	private void initViews()
	{
		Context localContext = getContext();
		// 显示文字的TextView组件
		this.hintView = new TextView(localContext);

		// 设置文字颜色
		this.hintView
				.setTextColor(ResourceUtils.getColor("video_common_color_a5"));

		// 设置文字大小
		this.hintView.setTextSize(0,
				ResourceUtils.getDimension("video_dp_12"));

		// 文字使用单行显示
		this.hintView.setSingleLine();
		// 设置字长过长后省略号显示的方式
		this.hintView.setEllipsize(TextUtils.TruncateAt.END);
		this.hintView.setMaxLines(1);
		this.hintView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams TextViewLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextViewLp.gravity = Gravity.CENTER;
		addView(this.hintView, TextViewLp);
		setOrientation(LinearLayout.VERTICAL);
		
		// 如果Android版本支持，则设置透明
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			// setAlpha exists only from API 11 on, so older devices keep the tip fully opaque.
			setAlpha(0.6f);
		}
	}
	
	// 隐藏文字
	private void hideHint()
	{
		// When hideWhenDisabled is false, hide requests are ignored, so onDismiss and both
		// onStateHide callbacks have no effect.
		if (!this.hideWhenDisabled)
		{
			return;
		}
		this.hintView.setVisibility(View.GONE);
		setClickable(false);
	}

	// 显示文字
	private void showHint()
	{
		this.hintView.setVisibility(View.VISIBLE);
		setClickable(true);
	}
	
	// 获取文字前缀：未安装时提示安装，已安装时提示打开
	private String getPrefixText()
	{
		// A version code of 0 or below gives the install wording, and any positive code gives the
		// open wording.
		return BrowserPackageUtils.getMttVersionCode(getContext()) <= 0 ? "安装QQ浏览器看："
				: "打开QQ浏览器看：";
	}
	
	@Override
	public void onAppear()
	{
		showHint();
	}
	
	@Override
	public void onIdle()
	{
	}

	// 转入下载，提示安装
	@Override
	public void onToDownload()
	{
		showHint();

		// 转换为“安装…看”
		String strText = this.hintView.getText().toString();
		// Only the wording in front changes and the text after it is kept; text holding neither
		// wording is left as it is.
		strText = strText.replace("打开QQ浏览器", "安装QQ浏览器");

		LogUtils.d("Bubble", "VideoMediaRecommendView.onToDownload oldText = "
				+ this.hintView.getText().toString() + " newText = " + strText);
		this.hintView.setText(strText);
	}

	@Override
	public void onDismiss()
	{
		hideHint();
	}

	@Override
	public void onShow()
	{
		showHint();
	}

	@Override
	public void onStateHide(int state)
	{
		hideHint();
	}

	@Override
	public void onStateHideCode(int code)
	{
		hideHint();
	}

	// 设置提示text
	public void setHintText(String text)
	{
		// Null or empty text is ignored, so the previous hint stays.
		if (!TextUtils.isEmpty(text))
		{
			this.hintView.setText(getPrefixText() + text);
		}
	}
	
	// 设置可视状态
	public void setVisibilityState(int state)
	{
		// 0 shows the whole layout and makes it clickable, 1 hides it, and any other value changes
		// nothing; unlike hideHint, this acts on the layout rather than only the text.
		switch (state) {
		case 0: // VISIBLE
			setClickable(true);
			setVisibility(View.VISIBLE);
			break;
		case 1: // GONE
			setVisibility(View.GONE);
			break;
		}
	}
	
	@Override
	public void onToOpen()
	{
		showHint();

		// 转换为“打开……看”
		String strText = this.hintView.getText().toString();
		strText = strText.replace("安装QQ浏览器", "打开QQ浏览器");

		this.hintView.setText(strText);
	}
	
	/**
	 * 文字是否可视
	 */
	public boolean isHintVisible()
	{
		return this.hintView.getVisibility() == View.VISIBLE;
	}

	// 测量文字宽度
	public int measureTextWidth()
	{
		// Measures the full current string with the TextView's paint, in pixels, whatever the
		// ellipsizing or visibility.
		return (int) this.hintView.getPaint().measureText(
				this.hintView.getText().toString());
	}

	// 浏览器下载状态：未安装提示安装，装好后提示打开
	@Override
	public void showDownload()
	{
		// The download state maps to the install wording and showInstalled maps to the open
		// wording; the other download callbacks leave the tip unchanged.
		onToDownload();
	}

	@Override
	public void showProgress(int progress)
	{
	}

	@Override
	public void showPause(int progress)
	{
	}

	@Override
	public void showFail()
	{
	}

	@Override
	public void showInstalling()
	{
	}

	@Override
	public void showInstalled()
	{
		onToOpen();
	}

	@Override
	public void onFailStateRemoved()
	{
	}

	@Override
	public void onInstallingStateRemoved()
	{
	}
}
