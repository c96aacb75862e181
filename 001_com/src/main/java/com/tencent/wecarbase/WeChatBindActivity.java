/*
 * Runs the WeChat account binding screen through three inflated layouts that the show* helpers
 * swap so that exactly one is visible: the bind layout, with a loading spinner or a QR code; the
 * info layout, with the bound account and a pager of feature pages; and the error layout. Activity
 * lifecycle calls are forwarded to UnbindPresenter, which answers through the UnbindListener
 * callbacks that switch layouts. onResume passes the intent's pkgName and from extras to
 * AccountManager before refreshing it. The unbinding flag guards the unbind flow against user-info
 * refreshes, and qrShown makes a later successful user-info result close the screen.
 */
package com.tencent.wecarbase;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.wecarbase.account.unbind.AccountManager;
import com.tencent.wecarbase.account.unbind.UnbindListener;
import com.tencent.wecarbase.account.unbind.UnbindPresenter;
import com.tencent.wecarbase.bugreport.PaintUtils;
import com.tencent.wecarbase.model.TxAccount;
import com.tencent.wecarbase.model.UnBindResult;
import com.tencent.wecarbase.ui.ConfirmDialog;
import com.tencent.wecarbase.ui.InfoModel;
import com.tencent.wecarbase.ui.InfoPagerAdapter;
import com.tencent.wecarbase.ui.PageIndicator;
import com.tencent.wecarbase.utils.Logger2;
import com.tencent.wecarbase.utils.Platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeChatBindActivity extends FragmentActivity implements UnbindListener {

	private View bindLayout;
	private View infoLayout;
	private View errorLayout;
	private ImageView qrcodeView;
	private Animation loadingAnim;
	private FrameLayout loadingBg;
	private ImageView loadingIcon;
	private ImageView avatarView;
	private TextView nicknameView;
	private TextView unbindText;
	private ImageView closeBtn;
	private TextView retryTv;
	private ViewPager viewPager;
	private InfoPagerAdapter adapter;
	private List<InfoModel> infoList;
	PageIndicator pageIndicator;
	/**
	 * Set when a QR image arrives and never cleared in this class, so any later
	 * onGetUserInfoSuccess schedules finish().
	 */
	private boolean qrShown = false;
	/**
	 * True from the unbind confirmation until onUnbindResult, onUnbindFailed or one of the error
	 * callbacks clears it. onUnbindSuccess leaves it unchanged.
	 */
	private boolean unbinding = false;

	private UnbindPresenter unbindPresenter = new UnbindPresenter();

	/**
	 * Static, so these flags are shared by all instances. They are recomputed by initViewPager on
	 * every onCreate.
	 */
	private static boolean hasNavi = false;
	private static boolean hasMusic = false;
	private static boolean hasNews = false;

	private Platform platform;

	/**
	 * Avatars are cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per
	 * pixel instead of ARGB_8888's 4. They are drawn with 4-pixel rounded corners, and the default
	 * head image appears on failure.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(4))
			.showImageOnFail(R2.DrawableIds.wbsdk_ic_head_default)
			.build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		platform = Platform.getPlatform();
		Logger2.i("WeChatBindActivity", "mPlayform is " + platform);
		if (platform == Platform.GUANGQI) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R2.LayoutIds.wbsdk_activity_wechat_bind);
		// The listener callbacks dereference view fields that are assigned in initViews, so no
		// callback may arrive before initViews runs.
		unbindPresenter.attach(this);

        initViews();
		initImageLoader();
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only onResume reads the replaced intent again. The close button and the page list built
        // in onCreate keep the values from the first intent.
        setIntent(intent);
    }

    private void initImageLoader() {
		// ImageLoader is a process-wide singleton, so the configuration is applied only by the
		// first screen that finds it uninitialised.
		if (!ImageLoader.getInstance().isInited()) {
			// Uses a 2 MB memory cache, at most 100 disk files, a 30 s connect timeout and a 2 min
			// read timeout.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					getApplicationContext()).memoryCacheSize(2 * 1024 * 1024) // 2
					// Mb
					.diskCacheFileCount(100).imageDownloader(
							new BaseImageDownloader(getApplicationContext(), 30 * 1000, // connectTimeout
									// (milliseconds)
									2 * 60 * 1000)) // readTimeout (milliseconds)
					.writeDebugLogs() // Remove for release app
					.build();

			ImageLoader.getInstance().init(config);
		}
	}

	private void initViews() {
		// All three stubs are inflated up front so the show* helpers only toggle visibility. A
		// ViewStub can be inflated just once, which is why this runs only from onCreate.
		bindLayout = ((ViewStub) findViewById(R2.ViewIds.bind_layout)).inflate();
		infoLayout = ((ViewStub) findViewById(R2.ViewIds.info_layout)).inflate();
		errorLayout = ((ViewStub)findViewById(R2.ViewIds.error_layout)).inflate();

		loadingBg = (FrameLayout)bindLayout.findViewById(R2.ViewIds.loading_bg);
		loadingIcon = (ImageView)bindLayout.findViewById(R2.ViewIds.ic_loading);

		// These lookups go through the activity root after the stubs are inflated, so they find
		// views inside the inflated layouts.
		qrcodeView = (ImageView)findViewById(R2.ViewIds.qrcode);
        avatarView = (ImageView)findViewById(R2.ViewIds.avatar);
        nicknameView = (TextView)findViewById(R2.ViewIds.nickname);
        unbindText = (TextView)findViewById(R2.ViewIds.unbind_text);
        unbindText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				ConfirmDialog dialog = ConfirmDialog.create(WeChatBindActivity.this);

				dialog.setMessage("解绑之后，您将无法继续使用我的车相关功能。包括集结、查看车位置、发送位置到车等。\n确定要解除绑定？");

				// The first button only logs, which leaves the dialog as a cancel. The second
				// starts the unbind request.
				dialog.setFirstButton("取消").setSecondButton("解除绑定").setListener(new ConfirmDialog.OnButtonClickListener() {
					@Override
					public void onFirstClick(View dialog) {
						Logger2.i("WeChatBindActivity", "onClickFirstBtn");
					}

					@Override
					public void onSecondClick(View dialog) {
						Logger2.i("WeChatBindActivity", "onClickSecondBtn");
						// Set before the request so a user-info result that arrives meanwhile does
						// not switch the screen to the info layout.
						unbinding = true;
						unbindText.setText("正在解绑...");
						// Disabling the text blocks a second unbind request until onUnbindResult
						// or onUnbindFailed re-enables it.
						unbindText.setEnabled(false);
						unbindPresenter.unbind();
					}
				});

				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						Logger2.i("WeChatBindActivity", "onDismiss");
					}
				});

				dialog.show();
            }
        });

        closeBtn = (ImageView) findViewById(R2.ViewIds.close_btn);
		// On this platform only, the close button gets its own icon, switches to a back icon when
		// the from extra equals "news", and takes its size and margins from dimension resources
		// passed through PaintUtils.dip2px.
		if (platform == Platform.GUANGQI) {
			closeBtn.setImageResource(R2.DrawableIds.normal);
			closeBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
			String SDK_From = "others";
			final Intent intent = getIntent();
			if (intent != null) {
				try {
					if (intent.hasExtra("from")) {
						SDK_From = intent.getStringExtra("from");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			Logger2.i("WeChatBindActivity", "SDK_From is " + SDK_From);

			if (SDK_From.equals("news")) {
				closeBtn.setImageResource(R2.DrawableIds.ic_back_fm);
			}

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)closeBtn.getLayoutParams();
			params.setMargins(PaintUtils.dip2px(this, getResources().getDimension(R2.DimenIds.back_btn_margin_left)),PaintUtils.dip2px(this, getResources().getDimension(R2.DimenIds.back_btn_margin_top)), 0, 0);
			params.width = PaintUtils.dip2px(this, getResources().getDimension(R2.DimenIds.back_btn_width));
			params.height = PaintUtils.dip2px(this, getResources().getDimension(R2.DimenIds.back_btn_width));
			closeBtn.setLayoutParams(params);
		}
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        retryTv = (TextView) findViewById(R2.ViewIds.retry_tv);
        retryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// A retry resets the presenter, shows the spinner again and restarts the status
				// check.
				unbindPresenter.reset();
                showLoading();
				unbindPresenter.checkStatus();
            }
        });

		initInfoList();
        // Leaves the bind layout with the spinner as the starting state until the first presenter
        // callback.
        showLoading();
	}

	private void initInfoList() {
		// Despite its name, this call builds infoList, and it must run before the adapter is
		// created because the adapter takes that list.
		initViewPager();

		viewPager = (ViewPager) findViewById(R2.ViewIds.view_pager);
		adapter = new InfoPagerAdapter(getSupportFragmentManager(), infoList);
		viewPager.setAdapter(adapter);
		pageIndicator = (PageIndicator) findViewById(R2.ViewIds.indicator);
		pageIndicator.setViewPager(viewPager);
	}

	private void initViewPager() {
		hasNavi = isPackageInstalled("com.tencent.wecarnavi");
		hasMusic = isPackageInstalled("com.tencent.wecarmusic");
		hasNews = isPackageInstalled("com.tencent.wecarnews");

		String packageName = null;
		try {
			final Intent intent = getIntent();
			if (intent != null) {
				packageName = intent.getStringExtra("pkgName");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The calling app's own features come first. Pages for other apps are added only if those
		// apps are installed, and the news page is dropped on GUANGQI. Example: pkgName is the
		// news app, the platform is not GUANGQI, navi is installed and music is not; the result is
		// the news page plus the three navi pages, 4 in all. With no or an unknown pkgName, all
		// five pages are added (four on GUANGQI) whatever is installed.
		if ("com.tencent.wecarnavi".equals(packageName)) {
			// Each list is an anonymous ArrayList filled in its initialiser and then wrapped as
			// unmodifiable.
			infoList = Collections.unmodifiableList(new ArrayList<InfoModel>() {
				{
					add(new InfoModel("边导航边与朋友共享位置", "“不迷路，不掉队，不放鸽子”", R2.DrawableIds.wbsdk_info0));
					add(new InfoModel("提前将微信中的位置发送到车", "上车立即发起导航", R2.DrawableIds.wbsdk_info1));
					add(new InfoModel("在微信上查看行车轨迹", "记录分享旅途回忆", R2.DrawableIds.wbsdk_info4));
					if (hasNews && Platform.getPlatform() != Platform.GUANGQI) {
						add(new InfoModel("把没时间读的订阅号文章发送到车", "车读给你听", R2.DrawableIds.wbsdk_info3));
					}
					if (hasMusic) {
						add(new InfoModel("把朋友分享的音乐发送到车", "用车载音响播放", R2.DrawableIds.wbsdk_info2));
					}
				}
			});
		} else if ("com.tencent.wecarnews".equals(packageName)) {
			infoList = Collections.unmodifiableList(new ArrayList<InfoModel>() {
				{
					if (Platform.getPlatform() != Platform.GUANGQI) {
						add(new InfoModel("把没时间读的订阅号文章发送到车", "车读给你听", R2.DrawableIds.wbsdk_info3));
					}
					if (hasNavi) {
						add(new InfoModel("边导航边与朋友共享位置", "“不迷路，不掉队，不放鸽子”", R2.DrawableIds.wbsdk_info0));
						add(new InfoModel("提前将微信中的位置发送到车", "上车立即发起导航", R2.DrawableIds.wbsdk_info1));
						add(new InfoModel("在微信上查看行车轨迹", "记录分享旅途回忆", R2.DrawableIds.wbsdk_info4));
					}
					if (hasMusic) {
						add(new InfoModel("把朋友分享的音乐发送到车", "用车载音响播放", R2.DrawableIds.wbsdk_info2));
					}
				}
			});
		} else if ("com.tencent.wecarmusic".equals(packageName)) {
			infoList = Collections.unmodifiableList(new ArrayList<InfoModel>() {
				{
					add(new InfoModel("把朋友分享的音乐发送到车", "用车载音响播放", R2.DrawableIds.wbsdk_info2));
					if (hasNavi) {
						add(new InfoModel("边导航边与朋友共享位置", "“不迷路，不掉队，不放鸽子”", R2.DrawableIds.wbsdk_info0));
						add(new InfoModel("提前将微信中的位置发送到车", "上车立即发起导航", R2.DrawableIds.wbsdk_info1));
						add(new InfoModel("在微信上查看行车轨迹", "记录分享旅途回忆", R2.DrawableIds.wbsdk_info4));
					}
					if (hasNews && Platform.getPlatform() != Platform.GUANGQI) {
						add(new InfoModel("把没时间读的订阅号文章发送到车", "车读给你听", R2.DrawableIds.wbsdk_info3));
					}
				}
			});
		} else {
			infoList = Collections.unmodifiableList(new ArrayList<InfoModel>() {
				{
					add(new InfoModel("边导航边与朋友共享位置", "“不迷路，不掉队，不放鸽子”", R2.DrawableIds.wbsdk_info0));
					add(new InfoModel("提前将微信中的位置发送到车", "上车立即发起导航", R2.DrawableIds.wbsdk_info1));
					add(new InfoModel("在微信上查看行车轨迹", "记录分享旅途回忆", R2.DrawableIds.wbsdk_info4));
					if (Platform.getPlatform() != Platform.GUANGQI) {
						add(new InfoModel("把没时间读的订阅号文章发送到车", "车读给你听", R2.DrawableIds.wbsdk_info3));
					}
					add(new InfoModel("把朋友分享的音乐发送到车", "用车载音响播放", R2.DrawableIds.wbsdk_info2));
				}
			});
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		unbindPresenter.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		unbindPresenter.resume();
        String packageName = null;
        final Intent intent = getIntent();
        if (intent != null) {
            try{
                packageName = intent.getStringExtra("pkgName");
            }catch(Exception e){
                e.printStackTrace();
            }
        }

		// Gets null when the intent has no pkgName extra.
		AccountManager.getInstance().setPackageName(packageName);

		// Defaults to "others" when the intent carries no from extra.
		String SDK_From = "others";

		if (intent != null) {
			try {
				if (intent.hasExtra("from")) {
					SDK_From = intent.getStringExtra("from");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		AccountManager.getInstance().setFrom(SDK_From);

		// Both values are set before refresh is called, and onPause clears AccountManager again,
		// so every resume pushes fresh extras.
		AccountManager.getInstance().refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unbindPresenter.pause();
		AccountManager.getInstance().clear();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unbindPresenter.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindPresenter.destroy();
	}

	@Override
	public int getQrWidth() {
		// Returns 0 until the view has been measured by a layout pass.
		return qrcodeView.getMeasuredWidth();
	}

	@Override
	public int getQrHeight() {
		return qrcodeView.getMeasuredHeight();
	}

	@Override
	public void onUnbindResult(UnBindResult result) {
		Logger2.i("WeChatBindActivity", "onUnbindResult canUnbind = " + result.canUnbind + " unbindDesc = " + result.unbindDesc);
		// If unbinding is allowed, the spinner stops and the bind layout returns. Otherwise a
		// toast shows the server's description, or a default message when that is empty. In both
		// cases the unbind text is restored.
		if(result.canUnbind) {
			stopLoading();
			showBindLayout();
		} else {
			String msg = !TextUtils.isEmpty(result.unbindDesc) ? result.unbindDesc : "已向车主的微信发送了解绑申请，请车主在手机中完成确认";
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
		}
		unbindText.setText("解除绑定");
		unbindText.setEnabled(true);
		unbinding = false;
	}

	@Override
	public void onUnbindSuccess() {
		// Shows only a toast. The unbinding flag and the visible layout stay as they were.
		Toast.makeText(getApplicationContext(), "已解绑", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onUnbindFailed(Exception e) {
		Logger2.i("WeChatBindActivity", "onUnbindFailed");

		unbinding = false;

		stopLoading();
		showInfoLayout();
		Toast.makeText(getApplicationContext(), "解绑失败", Toast.LENGTH_SHORT).show();
		unbindText.setText("解除绑定");
		unbindText.setEnabled(true);
	}

	@Override
	public void onNotRegister() {
		Logger2.i("WeChatBindActivity", "onNotRegister");

		unbinding = false;

		// Each error callback passes its own code, which showErrorLayout only logs. The layout
		// shown is the same for all of them.
		showErrorLayout(-20);
	}

	@Override
	public void onCheckStatusError(Exception e) {
		Logger2.i("WeChatBindActivity", "onCheckStatusError");

		unbinding = false;

		showErrorLayout(-30);
	}

	@Override
	public void onGetQrCodeError(Exception e) {
		Logger2.i("WeChatBindActivity", "onGetQrCodeError");

		unbinding = false;

		showErrorLayout(-40);
	}

	@Override
	public void onOperationTimeout() {
		Logger2.i("WeChatBindActivity", "onOperationTimeout");
		unbinding = false;
		showErrorLayout(-60);
	}

	@Override
	public void onGetQrCodeImage(Bitmap bmp) {
		Logger2.i("WeChatBindActivity", "onGetQrCodeImage");

		qrShown = true;
		unbinding = false;

		stopLoading();
		showBindLayout();
		// stopLoading only stops the animation, so the spinner background is hidden here
		// explicitly before the QR code is shown.
		loadingBg.setVisibility(View.GONE);
		qrcodeView.setVisibility(View.VISIBLE);
		qrcodeView.setImageBitmap(bmp);
	}

	@Override
	public void onGetUserInfoSuccess(TxAccount txAccount) {

		Logger2.i("WeChatBindActivity", "isUnBinding " + unbinding);
		// While an unbind is pending, this result is ignored so the layout and the "正在解绑..." text
		// set by the confirmation stay in place.
		if (!unbinding) {
			Logger2.i("WeChatBindActivity", "onGetUserInfoSuccess");
			showInfoLayout();
			unbindText.setText("解除绑定");
			if (txAccount != null) {
				Logger2.i("WeChatBindActivity", "txAccount name is " + txAccount.getNickName());
				Logger2.i("WeChatBindActivity", "txAccount avatar is " + txAccount.getAvatarUrl());
				nicknameView.setText(txAccount.getNickName());
				loadAvatar(txAccount.getAvatarUrl(), avatarView);
			}
			// Example: the QR code was shown, the user scans it, and user info succeeds; the info
			// layout then shows for 2000 ms before the activity finishes. The Handler posts to the
			// looper of the thread that runs this callback.
			if (qrShown) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 2000);
			}
		}
	}

	@Override
	public void onGetUserInfoFailed(Exception e) {
		Logger2.i("WeChatBindActivity", "onGetUserInfoFailed");
		unbinding = false;
		showErrorLayout(-50);
	}

	/**
	 * retCode is used only for logging.
	 */
	private void showErrorLayout(int retCode) {
		Logger2.e("WeChatBindActivity", "showErrorLayout, errCode = " + retCode);
		errorLayout.setVisibility(View.VISIBLE);
		infoLayout.setVisibility(View.GONE);
		bindLayout.setVisibility(View.GONE);
	}

	private void showBindLayout() {
		errorLayout.setVisibility(View.GONE);
		infoLayout.setVisibility(View.GONE);
		bindLayout.setVisibility(View.VISIBLE);
	}

	private void showInfoLayout() {
		errorLayout.setVisibility(View.GONE);
		infoLayout.setVisibility(View.VISIBLE);
		bindLayout.setVisibility(View.GONE);
	}

    public void loadAvatar(String url, ImageView imageView) {
        // The default head is set first so that a view does not keep showing an earlier image
        // while the new URL loads.
        imageView.setImageResource(R2.DrawableIds.wbsdk_ic_head_default);
        ImageLoader.getInstance().displayImage(url, imageView, displayOptions);
    }

	/**
	 * Shows the bind layout with the spinner in place of the QR code. The rotation animation is
	 * loaded once and reused on later calls.
	 */
	private void showLoading() {
		showBindLayout();
		qrcodeView.setVisibility(View.GONE);
		loadingBg.setVisibility(View.VISIBLE);

		if(loadingAnim == null) {
			loadingAnim = AnimationUtils.loadAnimation(this, R2.AnimIds.wbsdk_anim_round_rotate);
		}
		loadingIcon.startAnimation(loadingAnim);
	}

	private void stopLoading() {
		loadingIcon.clearAnimation();
	}

	public boolean isPackageInstalled(final String packageName) {
		PackageInfo packageInfo = null;
		try {
			// Looks packages up through the SDK context's PackageManager. A NameNotFoundException
			// leaves packageInfo null, so the method returns false.
			packageInfo = SdkManager.getInstance().getSDKContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			// not installed
		}
		return packageInfo != null;
	}

}
