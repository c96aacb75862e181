/*
 * An Activity that hosts the page when TbsPlus runs in separate-process mode. onCreate puts a
 * white FrameLayout in place as content and takes a ConfigInfo from the intent extra, or builds
 * one from a plain "url" extra. It then posts MSG_INIT_CONTENT to UiHandler instead of setting up
 * the content inline. initContent creates a TbsPlus bound to this activity, hands it the config
 * and replaces the FrameLayout's content with the dialog fragment.
 */
package com.tencent.smtt.tbs.plus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;

public class TbsPlusActivity extends Activity {

	private TbsPlus tbsPlus = null;

	protected static final String LOGTAG = "TbsPlusActivity";

	protected static final int MSG_INIT_CONTENT = 100;

	ConfigInfo mConfigInfo = null;
	private FrameLayout mContent = null;
	private int contentId = 123456;
	private Handler mUiHandler = new UiHandler(this);

	void initContent() {
		// The tbsPlus guard makes this run once per activity instance. It needs onCreate to have
		// set mContent and its id first.
		if (tbsPlus == null) {
			tbsPlus = TbsPlus.getInstance(this);
			tbsPlus.setConfigInfo(mConfigInfo);
			// commitAllowingStateLoss lets the commit proceed even after the activity state is
			// saved, at the cost of losing the transaction if that state is later restored.
			getFragmentManager().beginTransaction()
					.replace(mContent.getId(), tbsPlus.setupDialogFragment())
					.commitAllowingStateLoss();
		}
	}

	@SuppressLint("ResourceType")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(LOGTAG, "onCreate...");
		mContent = new FrameLayout(this);
		mContent.setBackgroundColor(Color.WHITE);
		mContent.setId(contentId);

		setContentView(mContent);

		Intent intent = getIntent();
		if (intent != null) {
			// Any exception while reading the extra is logged and leaves mConfigInfo null, so the
			// url fallback below runs.
			try {
				// 首先尝试用CONFIG_INFO_KEY获取info
				Parcelable parcelable = intent.getParcelableExtra(TbsPlus.CONFIG_INFO_KEY);
				if (parcelable != null && parcelable instanceof ConfigInfo) {
					mConfigInfo = (ConfigInfo) parcelable;
				}
			} catch (Throwable t) {
				Log.e(LOGTAG, "TbsPlusActivity.onCreate exception: " + t);
			}
		}
		Log.i(LOGTAG, "CONFIG_INFO_KEY:" + mConfigInfo);

		if (mConfigInfo == null) {
			String url = intent.getStringExtra("url");
			// Without either extra, mConfigInfo stays null and is passed on as null.
			if (url != null) {
				mConfigInfo = new ConfigInfo();
				mConfigInfo.setUrl(url);
				mConfigInfo.setMode(1);
			}
		}
		Log.d(LOGTAG, "configInfo:" + mConfigInfo);

		// 设置透明
		Window window = getWindow();
		window.setFormat(PixelFormat.TRANSLUCENT);

		mUiHandler.sendEmptyMessage(MSG_INIT_CONTENT);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Default back handling still runs through super after dismiss.
		if (keyCode == KeyEvent.KEYCODE_BACK && tbsPlus != null) {
			tbsPlus.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only logs; mConfigInfo is not updated from the new intent.
		Log.e(LOGTAG, "onNewIntent: " + intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e(LOGTAG, "onResume...");
	}

}
