/*
 * Builds a feedback dialog with a description field, an optional screenshot checkbox, an account
 * field and a notice line whose click opens a second notice dialog. create fills the colours from
 * the theme, then builds a portrait or landscape body inside a scroll view. It then wires the
 * notice click and hands off to the base builder. show stretches the window to full width. The
 * inputs are kept in fields and exposed through getters so callers can read them; they stay null
 * until create runs.
 */
package com.tencent.bugly.sdk.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.bugly.sdk.BuglyFeedbackConfig;

public class BuglyDialog extends AlertDialog.Builder {

	private Context		context;

	private ScrollView	viewRoot;
	private EditText	etDesc;
	private CheckBox	cbScreenShot;
	private TextView	textCopyRight;
	private EditText	etAccount;

	/**
	 * Stays 0 after the one-argument constructor, which setTheme handles with its fallback
	 * palette.
	 */
	private int			DIALOG_THEME;
	/**
	 * The String colours go into HTML font tags; the int colours go to setBackgroundColor.
	 */
	private String		COLOR_DIALOG_TITLE;
	private String		COLOR_SECTION_TITLE;
	private String		COLOR_SECTION_SUBTITLE;
	private int			COLOR_INPUT_BG;
	private int			COLOR_SECTION_BG;

	/**
	 * Every view is inflated with the wrapped context, so widgets match the Holo dark, Holo light
	 * or base theme. The builder itself gets the unwrapped context.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public BuglyDialog(Context main, int theme) {
		super(main, theme);
		if (theme == AlertDialog.THEME_HOLO_DARK) {
			this.context = new ContextThemeWrapper(main, android.R.style.Theme_Holo);
		} else if (theme == AlertDialog.THEME_HOLO_LIGHT) {
			this.context = new ContextThemeWrapper(main, android.R.style.Theme_Holo_Light);
		} else {
			this.context = new ContextThemeWrapper(main, android.R.style.Theme);
		}
		this.DIALOG_THEME = theme;
	}

	/**
	 * Keeps the context as given and leaves DIALOG_THEME at 0.
	 */
	public BuglyDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public AlertDialog create() {
		// The title and body builders read the colour fields, so they must be filled before
		// setTitle and the body are built.
		setTheme(DIALOG_THEME);
		setTitle("反馈");

		viewRoot = new ScrollView(context);
		// The layout is chosen once, from the orientation at create time.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			viewRoot.addView(getContentView(context), getDefaultLayoutParams());
		else
			viewRoot.addView(getContentViewLandscape(context), getDefaultLayoutParams());
		setView(viewRoot);
		// The back key and a touch outside do not dismiss the dialog.
		setCancelable(false);

		// textCopyRight is assigned by getCopyRight while the body is built above, so the listener
		// can only be attached after that.
		textCopyRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder;
				// The Builder constructor that takes a theme exists only from API 11.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					builder = new AlertDialog.Builder(context, DIALOG_THEME);
				} else {
					builder = new AlertDialog.Builder(context);
				}

				builder.setView(getCopyRightView(context));
				builder.setCancelable(true);
				// The notice dialog can be cancelled and is stretched to full width like the main
				// one.
				setDialogFillH(builder.create()).show();

			}
		});
		return super.create();
	}

	@Override
	public AlertDialog show() {
		// super.show runs the overridden create and shows the dialog; only then is its window
		// widened.
		return setDialogFillH(super.show());
	}

	@Override
	public AlertDialog.Builder setTitle(CharSequence title) {
		// The coloured title view replaces the default header, and the plain text is still passed
		// to the base builder.
		setCustomTitle(getTitleView(context, title));
		return super.setTitle(title);
	}

	/**
	 * Only the dark theme gets dark backgrounds. Holo light and any other value share one light
	 * palette.
	 */
	private void setTheme(int theme) {
		if (theme == AlertDialog.THEME_HOLO_DARK) {
			COLOR_DIALOG_TITLE = "#33b5e5";
			COLOR_SECTION_TITLE = "#cccccc";
			COLOR_SECTION_SUBTITLE = "#888888";
			COLOR_SECTION_BG = Color.rgb(40, 40, 40);
			COLOR_INPUT_BG = Color.rgb(43, 43, 43);
		} else if (theme == AlertDialog.THEME_HOLO_LIGHT) {
			COLOR_DIALOG_TITLE = "#33b5e5";
			COLOR_SECTION_TITLE = "#444444";
			COLOR_SECTION_SUBTITLE = "#888888";
			COLOR_SECTION_BG = Color.rgb(243, 243, 243);
			COLOR_INPUT_BG = Color.WHITE;
		} else {
			COLOR_DIALOG_TITLE = "#33b5e5";
			COLOR_SECTION_TITLE = "#444444";
			COLOR_SECTION_SUBTITLE = "#888888";
			COLOR_SECTION_BG = Color.rgb(243, 243, 243);
			COLOR_INPUT_BG = Color.WHITE;
		}
	}

	private AlertDialog setDialogFillH(AlertDialog alertDialog) {
		Window window = alertDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// FILL_HORIZONTAL makes the dialog window span the full screen width.
		lp.gravity = Gravity.FILL_HORIZONTAL;
		window.setAttributes(lp);
		return alertDialog;
	}

	private View getTitleView(Context context, CharSequence title) {
		TextView dlgTitle = new TextView(context);
		// Size 2 wraps the title in two big tags.
		dlgTitle.setText(Html.fromHtml(getFormatFont(title.toString(), COLOR_DIALOG_TITLE, 2)));
		dlgTitle.setPadding(30, 20, 0, 20);
		return dlgTitle;
	}

	private View getContentView(Context context) {

		LinearLayout viewDialogBody = new LinearLayout(context);
		viewDialogBody.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams lpTemp = getDefaultLayoutParams();
		LinearLayout.LayoutParams lpDefault = getDefaultLayoutParams();
		lpTemp.setMargins(10, 15, 0, 15);

		TextView textDescTitle = new TextView(context);
		textDescTitle.setText(Html.fromHtml(getFormatFont("描述", COLOR_SECTION_TITLE, 1)));
		textDescTitle.setBackgroundColor(COLOR_SECTION_BG);
		textDescTitle.setPadding(30, 30, 0, 10);
		viewDialogBody.addView(textDescTitle, lpDefault);

		etDesc = new EditText(context);
		etDesc.setHint("请输入你要反馈的内容...");
		// Three lines in portrait, against two in landscape.
		etDesc.setMinLines(3);
		etDesc.setGravity(Gravity.LEFT | Gravity.TOP);

		etDesc.setBackgroundColor(COLOR_INPUT_BG);
		viewDialogBody.addView(etDesc, lpDefault);

		TextView textScreenShot = new TextView(context);
		textScreenShot.setText(Html.fromHtml(getFormatFont("截图", COLOR_SECTION_TITLE, 1)));
		textScreenShot.setBackgroundColor(COLOR_SECTION_BG);
		textScreenShot.setPadding(30, 30, 0, 10);
		viewDialogBody.addView(textScreenShot, lpDefault);

		LinearLayout viewScreenShot = new LinearLayout(context);
		viewScreenShot.setOrientation(LinearLayout.HORIZONTAL);
		viewScreenShot.setBackgroundColor(COLOR_INPUT_BG);
		viewScreenShot.setPadding(15, 10, 0, 10);
		cbScreenShot = new CheckBox(context);
		cbScreenShot.setText(getCheckBoxText("屏幕截图", "最新界面的屏幕截图"));
		// Starts checked; callers read its final state through getCbScreenShot.
		cbScreenShot.setChecked(true);

		viewScreenShot.addView(cbScreenShot, lpDefault);
		viewDialogBody.addView(viewScreenShot, lpDefault);

		// 截图功能未开启时隐藏截图界面
		if (!BuglyFeedbackConfig.getScreenShotEnable(context)) {
			// The header and row are only hidden, so cbScreenShot is still created and its getter
			// stays non-null.
			textScreenShot.setVisibility(View.GONE);
			viewScreenShot.setVisibility(View.GONE);
		}

		TextView textAccount = new TextView(context);
		textAccount.setText(Html.fromHtml(getFormatFont("QQ号", COLOR_SECTION_TITLE, 1)));
		textAccount.setBackgroundColor(COLOR_SECTION_BG);
		textAccount.setPadding(30, 30, 0, 10);
		viewDialogBody.addView(textAccount, lpDefault);
		etAccount = new EditText(context);
		etAccount.setHint("请输入你的QQ号...");
		etAccount.setSingleLine(true);
		etAccount.setGravity(Gravity.LEFT | Gravity.TOP);
		etAccount.setBackgroundColor(COLOR_INPUT_BG);
		viewDialogBody.addView(etAccount, lpDefault);
		viewDialogBody.addView(getCopyRight(context), lpDefault);
		return viewDialogBody;
	}

	/**
	 * Drops the section headers and shortens the description to save height. It assigns the same
	 * etDesc, cbScreenShot and etAccount fields as portrait.
	 */
	private View getContentViewLandscape(Context context) {
		LinearLayout viewDialogBody = new LinearLayout(context);
		viewDialogBody.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams lpDefault = getDefaultLayoutParams();
		etDesc = new EditText(context);

		etDesc.setHint("请输入你要反馈的内容...");
		etDesc.setMinLines(2);
		etDesc.setGravity(Gravity.LEFT | Gravity.TOP);

		etDesc.setBackgroundColor(COLOR_INPUT_BG);
		viewDialogBody.addView(etDesc, lpDefault);

		LinearLayout viewScreenShot = new LinearLayout(context);
		viewScreenShot.setOrientation(LinearLayout.HORIZONTAL);
		// The row uses the section background here, where portrait uses the input background.
		viewScreenShot.setBackgroundColor(COLOR_SECTION_BG);
		viewScreenShot.setPadding(15, 10, 0, 10);
		cbScreenShot = new CheckBox(context);
		cbScreenShot.setText(getCheckBoxText("屏幕截图", "最新界面的屏幕截图"));
		cbScreenShot.setChecked(true);

		viewScreenShot.addView(cbScreenShot, lpDefault);
		viewDialogBody.addView(viewScreenShot, lpDefault);

		// 截图功能未开启时隐藏截图界面
		if (!BuglyFeedbackConfig.getScreenShotEnable(context)) {
			viewScreenShot.setVisibility(View.GONE);
		}

		etAccount = new EditText(context);
		etAccount.setHint("请输入你的QQ号码...");
		etAccount.setSingleLine(true);
		etAccount.setGravity(Gravity.LEFT | Gravity.TOP);
		etAccount.setBackgroundColor(COLOR_INPUT_BG);
		viewDialogBody.addView(etAccount, lpDefault);

		viewDialogBody.addView(getCopyRight(context), lpDefault);
		return viewDialogBody;
	}

	/**
	 * Also assigns textCopyRight, which create needs for its click listener.
	 */
	private LinearLayout getCopyRight(Context context) {

		LinearLayout copyRightLayout = new LinearLayout(context);
		copyRightLayout.setBackgroundColor(COLOR_SECTION_BG);

		// The anchor only styles the text. No link movement method is set, so the click goes to
		// the TextView listener set in create.
		String copyright = "&nbsp;*&nbsp;上报问题会耗费少许流量，建议在wifi环境下使用" + " <br> "
				+ "© 2015  t.bugly.qq.com &nbsp;&nbsp;<a href=\"#\">隐私声明<a>";
		textCopyRight = new TextView(context);
		// Size -1 renders the notice in small text.
		textCopyRight.setText(Html.fromHtml(getFormatFont(copyright, COLOR_SECTION_SUBTITLE, -1)));
		textCopyRight.setPadding(30, 20, 0, 20);

		copyRightLayout.addView(textCopyRight);

		return copyRightLayout;
	}

	private LinearLayout getCopyRightView(Context context) {
		String title = getFormatFont("隐私声明", COLOR_SECTION_TITLE, 1);

		String content = "&nbsp;&nbsp;&nbsp;&nbsp;"
				+ "选择[提交]即表示您承认并同意Bugly使用在反馈报告中的任何信息，但Bugly将遵循您在报告中所涉及的应用相关的隐私权政策来使用这些信息。您还同意Bugly可以使用您提供的任何反馈，以便改进我们的产品或服务。"
				+ "<br>" + "&nbsp;&nbsp;&nbsp;&nbsp;Bugly是一个帮助用户快速提交反馈的组件。您可以登陆"
				+ "Bugly主页 http://t.bugly.qq.com 来查看您的反馈。";

		LinearLayout dlgBody = new LinearLayout(context);
		dlgBody.setOrientation(LinearLayout.VERTICAL);
		dlgBody.setPadding(15, 20, 15, 20);
		// Only before API 11 does the notice body paint its own section background.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			dlgBody.setBackgroundColor(COLOR_SECTION_BG);
		}

		LinearLayout copyRightTitle = new LinearLayout(context);
		copyRightTitle.setOrientation(LinearLayout.HORIZONTAL);
		copyRightTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView copyRightTextTitle = new TextView(context);
		copyRightTextTitle.setText(Html.fromHtml(title));
		copyRightTextTitle.setPadding(0, 10, 0, 10);

		copyRightTitle.addView(copyRightTextTitle);
		dlgBody.addView(copyRightTitle, getDefaultLayoutParams());

		TextView copyRightTextContent = new TextView(context);
		copyRightTextContent.setText(Html.fromHtml(getFormatFont(content, COLOR_SECTION_SUBTITLE, 0)));
		copyRightTextContent.setPadding(0, 10, 0, 10);

		dlgBody.addView(copyRightTextContent, getDefaultLayoutParams());

		return dlgBody;
	}

	/**
	 * A new object on each call, with full width and wrapped height.
	 */
	private LinearLayout.LayoutParams getDefaultLayoutParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Puts the title at normal size above the subtitle in small text, separated by a line break,
	 * and parses the result into styled text for the checkbox label.
	 */
	private Spanned getCheckBoxText(String title, String content) {
		StringBuffer contentText = new StringBuffer();
		contentText.append(getFormatFont(title, COLOR_SECTION_TITLE, 0));
		contentText.append("<br>");
		contentText.append(getFormatFont(content, COLOR_SECTION_SUBTITLE, -1));
		return Html.fromHtml(contentText.toString());
	}

	/**
	 * Wraps content in a font colour tag plus a size tag: -1 small, 0 plain, 1 big, 2 double big;
	 * any other size is treated like 0. Example: ("a", "#444444", 1) gives <font
	 * color="#444444"><big>a</big></font>. Content is not escaped, so callers can pass markup such
	 * as &nbsp; and <br>.
	 */
	private String getFormatFont(String content, String fontColor, int size) {
		StringBuffer html = new StringBuffer();
		html.append("<font color=\"" + fontColor + "\">");
		switch (size) {
		case -1:
			html.append("<small>");
			html.append(content);
			html.append("</small>");
			break;
		case 0:
			html.append(content);
			break;
		case 1:
			html.append("<big>");
			html.append(content);
			html.append("</big>");
			break;
		case 2:
			html.append("<big><big>");
			html.append(content);
			html.append("</big></big>");
			break;
		default:
			html.append(content);
			break;
		}
		html.append("</font>");

		return html.toString();
	}

	/**
	 * Returns the description field from the latest create call, or null if create has not run.
	 */
	public EditText getEtDesc() {
		return etDesc;
	}

	public EditText getEtAccount() {
		return etAccount;
	}

	public CheckBox getCbScreenShot() {
		return cbScreenShot;
	}
}
