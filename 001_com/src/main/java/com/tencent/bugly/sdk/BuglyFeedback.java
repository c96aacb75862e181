/*
 * Singleton that builds and shows the feedback dialog. show() may take a screenshot, then creates
 * a BuglyDialog with submit and cancel buttons and fills in the account field. The submit button
 * captures logs and starts an upload on a new thread. Dismissing the dialog calls destroy(), which
 * releases the utility singletons, notifies the callback and clears the stored instance. The next
 * getInstance() therefore returns a fresh object with default settings. The setters are chained
 * off getInstance() before show().
 */
package com.tencent.bugly.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.bugly.sdk.helper.UploadHelper;
import com.tencent.bugly.sdk.listener.Callback;
import com.tencent.bugly.sdk.ui.BuglyDialog;
import com.tencent.bugly.sdk.utils.FileUtils;
import com.tencent.bugly.sdk.utils.GLSurfaceUtils;
import com.tencent.bugly.sdk.utils.SettingsUtils;
import com.tencent.bugly.sdk.utils.Utils;
import com.tencent.bugly.sdk.utils.ZipUtil;

public class BuglyFeedback {

	private static String TAG = "BuglyFeedback";
	/**
	 * Created lazily by getInstance() and reset to null by destroy().
	 */
	private static BuglyFeedback feedback = null;
	private String account = null;
	/**
	 * 0 means unset; show() replaces it with THEME_HOLO_LIGHT on API 11 and later.
	 */
	private int theme;
	private Callback callback = null;
	private boolean glSurface = false;
	private BuglyDialog dialog;

	public static BuglyFeedback getInstance() {
		if (feedback == null) {
			feedback = new BuglyFeedback();
		}
		return feedback;
	}

	// 释放各工具实例，并置空对话框和单例
	private void destroy() {
		FileUtils.getInstance().destroy();
		SettingsUtils.getInstance().destroy();
		Utils.getInstance().destroy();
		ZipUtil.getInstance().destroy();
		GLSurfaceUtils.getInstance().destroy();
		if (callback != null) {
			callback.doAfterDestroy();
		}
		dialog = null;
		feedback = null;
	}

	/**
	 * Returns the shared instance so calls can be chained from getInstance().
	 */
	public BuglyFeedback setTheme(int theme) {
		this.theme = theme;
		return feedback;
	}

	public BuglyFeedback setAccount(String account) {
		this.account = account;
		return feedback;
	}

	public BuglyFeedback setCallback(Callback callback) {
		this.callback = callback;
		return feedback;
	}

	public BuglyFeedback setGLSurface(boolean glSurface) {
		this.glSurface = glSurface;
		return feedback;
	}

	public BuglyDialog show(final Context context) {
		// A dialog that already exists is returned as is, so repeated calls (for example, repeated
		// shakes) do not stack dialogs. dialog is cleared only by destroy() on dismiss.
		if (dialog != null) {
			return dialog;
		}

		if (callback != null) {
			callback.doBeforeShow();
		}

		// 截图
		if (context instanceof Activity) {
			if (BuglyFeedbackConfig.getScreenShotEnable(context)) {
				if (glSurface == false) {
					Utils.getInstance().takeScreenShot((Activity) context);
				} else {
					GLSurfaceUtils.getInstance().setContext(context);
					GLSurfaceUtils.getInstance().setScreenShot(true);
				}
			}
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (theme == 0) {
				theme = AlertDialog.THEME_HOLO_LIGHT;
			}
			dialog = new BuglyDialog(context, theme);
		} else {
			dialog = new BuglyDialog(context);
		}

		dialog.setPositiveButton("提交", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(context,
						"提交成功",
						Toast.LENGTH_SHORT).show();
				try {
					// 未勾选截图时，删除已保存的截图文件
					if (!(BuglyFeedback.this.dialog.getCbScreenShot()
							.isChecked())) {
						FileUtils.getInstance().deleteFileByExt(
								FileUtils.getInstance().getStorePath(context),
								".png;.jpg");
					}

					// Both fields are read on the UI thread before the worker starts, because
					// views must not be touched off the main thread.
					final String description = BuglyFeedback.this.dialog.getEtDesc()
							.getText().toString();
					final String inputAccount = BuglyFeedback.this.dialog.getEtAccount()
							.getText().toString();

					Runnable run = new Runnable() {
						@Override
						public void run() {
							// 流程逻辑:
							// 1、捕获日志
							// 2、设置account
							// 3、UploadHelper.prepare()
							Utils.getInstance().seekLogcat(context);

							String accountTemp = inputAccount;
							if (!TextUtils.isEmpty(accountTemp)) {
								SettingsUtils.getInstance().setLastAccount(
										context, accountTemp);
							} else { // 避免账号为空
								// With no account typed, a device id is used: manufacturer "AB"
								// and model "Cd 9" give "ab_cd9", with spaces removed and the text
								// lowercased. It is not saved as the last account.
								accountTemp = new StringBuffer()
										.append(Build.MANUFACTURER)
										.append("_").append(Build.MODEL)
										.toString().replace(" ", "")
										.toLowerCase();
							}

							new UploadHelper().prepare(context,
									description, accountTemp, null, null);
						}
					};
					// Log capture and upload run on a plain background thread. The toast above is
					// shown at once, independent of the upload outcome.
					Thread t = new Thread(run);
					t.start();
				} catch (final Exception e) {
					Utils.getInstance().log(TAG, e);
				}
			}
		});

		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling deletes everything under the store path, including any screenshot
				// taken when the dialog opened.
				FileUtils.getInstance().deleteSubFiles(
						FileUtils.getInstance().getStorePath(context));
			}
		});

		AlertDialog d = dialog.create();
		// The dismiss listener sits on the created AlertDialog, so destroy() runs however the
		// dialog closes, whether by submit or cancel.
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				destroy();
			}
		});
		d.show();

		// 优先填写设置的account，其次是上次保存的account
		if (TextUtils.isEmpty(account)) {
			String laterAccount = SettingsUtils.getInstance().getLastAccount(
					context);
			if (TextUtils.isEmpty(laterAccount)) {
				dialog.getEtAccount().setText(account);
			} else {
				dialog.getEtAccount().setText(laterAccount);
			}

		} else {
			dialog.getEtAccount().setText(account);
		}

		return dialog;
	}

}
