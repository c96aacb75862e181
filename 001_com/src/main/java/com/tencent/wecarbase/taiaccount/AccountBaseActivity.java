/*
 * Base activity for an account screen that shows either a login QR code or the signed-in user's
 * nickname and avatar, then closes itself. initViews must run after a layout is set, because it
 * finds every view by resource name. handleLoginUser routes each LoginUser update to showQrCode,
 * downloadAvatar or a delayed showUserInfo. Image decoding and QR generation run on
 * ThreadManager's executor and return with runOnUiThread, while the show* methods only switch
 * container visibility. The qrOrAvatarLoaded flag gates scheduleFinish, and the last*Json strings
 * drop repeated updates.
 */
package com.tencent.wecarbase.taiaccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.wecarbase.BaseActivity;
import com.tencent.wecarbase.account.request.AccountRequest;
import com.tencent.wecarbase.client.model.CodeInfo;
import com.tencent.wecarbase.client.model.LoginStatus;
import com.tencent.wecarbase.client.model.LoginUser;
import com.tencent.wecarbase.client.model.UserInfo;
import com.tencent.wecarbase.common.ThreadManager;
import com.tencent.wecarbase.utils.DisplayUtils;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.OrientationUtils;
import com.tencent.wecarbase.utils.Platform;
import com.tencent.wecarbase.utils.QrCodeUtils;
import com.tencent.wecarbase.utils.ResourceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class AccountBaseActivity extends BaseActivity {

    protected String fromSource;//来源页面
    protected String packageName;
    protected boolean shouldOpenQqBind;//是否在界面展示后打开qq授权页面，默认为否
    protected DisplayImageOptions displayOptions;

    protected Animation loadingAnimation;
    protected ImageView closeButton;
    protected View loadingQrcodeContainer;
    protected View userInfoContainer;
    protected FrameLayout qrcodeContainer;
    protected ImageView loginQrcodeImage;
    protected RelativeLayout loadFailContainer;
    protected LinearLayout loadingContainer;
    protected ImageView loadingImage;
    protected ImageView avatarImage;
    protected TextView nicknameText;
    protected TextView logoutText;
    protected TextView tipsText;

    /**
     * Set to true once a QR image or avatar is on screen. scheduleFinish only closes the screen
     * while this is true, and it resets the flag when it does.
     */
    protected boolean qrOrAvatarLoaded = false;
    /**
     * Created along with the activity, so its delayed finish runs on the main thread. onDestroy
     * clears everything posted to it.
     */
    protected Handler uiHandler = new Handler();
    /**
     * Hold the toString of the last user and code info handled. handleLoginUser compares new data
     * against them to skip redisplaying the same data, and onResume clears them.
     */
    protected String lastUserInfoJson;
    protected String lastCodeInfoJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //android 8.0 在透明主题activity中设置屏幕方向抛异常
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationUtils.isTranslucentOrFloating(this)) {
            // Only reached on API 26 with a translucent or floating theme. It runs before
            // super.onCreate, so the fix is already in place when the base class sets up.
            boolean result = OrientationUtils.fixOrientation(this);
            LogUtils.i(TAG, "onCreate fixOrientation when Oreo, result = " + result);
        }

        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before any content view is set, so subclasses should set
        // their layout only after this onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Also builds displayOptions, which displayAvatar relies on, so this must precede any
        // avatar display.
        initImageLoader();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Refreshes packageName, fromSource and shouldOpenQqBind from the new intent. setIntent is
        // not called, so getIntent still returns the launching intent.
        parseIntent(intent);
        super.onNewIntent(intent);
    }



    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //android 8.0 在透明主题activity中设置屏幕方向抛异常
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationUtils.isTranslucentOrFloating(this)) {
            LogUtils.i(TAG, "avoid calling setRequestedOrientation when Oreo.");
        } else {
            // On API 26 with a translucent or floating theme, every orientation request is dropped
            // with a log line, including requests from subclasses.
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    protected void initViews() {
        // Fills the intent-derived fields before any view is touched.
        parseIntent(getIntent());

        initCloseButton();
        loadingQrcodeContainer = findViewById(ResourceUtils.getResourceId("loading_qrcode_container", "id"));
        userInfoContainer = findViewById(ResourceUtils.getResourceId("user_info_container", "id"));
        qrcodeContainer = (FrameLayout) findViewById(ResourceUtils.getResourceId("qrcode_container", "id"));
        loginQrcodeImage = (ImageView) findViewById(ResourceUtils.getResourceId("login_qrcode_iv", "id"));
        loadFailContainer = (RelativeLayout) findViewById(ResourceUtils.getResourceId("load_fail_container", "id"));
        loadingContainer = (LinearLayout) findViewById(ResourceUtils.getResourceId("loading_container", "id"));
        loadingImage = (ImageView) findViewById(ResourceUtils.getResourceId("loading_iv", "id"));
        avatarImage = (ImageView) findViewById(ResourceUtils.getResourceId("avatar_iv", "id"));
        nicknameText = (TextView) findViewById(ResourceUtils.getResourceId("nickname_tv", "id"));
        logoutText = (TextView) findViewById(ResourceUtils.getResourceId("logout_tv", "id"));
        tipsText  = (TextView) findViewById(ResourceUtils.getResourceId("tips_tv", "id"));
    }

    /**
     * The finally block applies defaults whether the intent was null, lacked extras or threw. For
     * example, an intent with no "from" extra leaves fromSource null, which becomes "others". If a
     * later intent is null, earlier values are kept.
     */
    private void parseIntent(Intent intent) {
        try {
            if (intent != null) {
                packageName = intent.getStringExtra("pkgName");
                fromSource = intent.getStringExtra("from");
                shouldOpenQqBind = intent.getBooleanExtra("shouldOpenQQBind", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (TextUtils.isEmpty(packageName)) {
                packageName = "com.tencent.taiservice";
            }
            if (TextUtils.isEmpty(fromSource)) {
                fromSource = "others";
            }
        }
    }

    private void initCloseButton() {
        closeButton = (ImageView) findViewById(ResourceUtils.getResourceId("close_btn", "id"));

        // Only on platforms matched by the two Platform checks: the button swaps to the blue back
        // icon, or the yellow one when "from" is "news", and gets new margins and size.
        if (Platform.isGuangQi() || Platform.isGuangQiNew()) {
            closeButton.setImageResource(ResourceUtils.getResourceId("wbsdk_btn_back_blue", "drawable"));
            closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // This local shadows the field and is read directly from getIntent. It defaults to
            // "others" only when the "from" extra is absent.
            String fromSource = "others";
            Intent intent = getIntent();
            try {
                if (intent != null) {
                    if (intent.hasExtra("from")) {
                        fromSource = intent.getStringExtra("from");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fromSource.equals("news")) {
                closeButton.setImageResource(ResourceUtils.getResourceId("wbsdk_btn_back_yellow", "drawable"));
            }
            RelativeLayout.LayoutParams imageViewLayoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            imageViewLayoutParams.setMargins(DisplayUtils.dpToPx(this, getResources().getDimension(ResourceUtils.getResourceId("back_btn_margin_left", "dimen"))), DisplayUtils.dpToPx(this, getResources().getDimension(ResourceUtils.getResourceId("back_btn_margin_top", "dimen"))), 0, 0);
            // Width and height both come from back_btn_width, so the button is square.
            imageViewLayoutParams.width = DisplayUtils.dpToPx(this, getResources().getDimension(ResourceUtils.getResourceId("back_btn_width", "dimen")));
            imageViewLayoutParams.height = DisplayUtils.dpToPx(this, getResources().getDimension(ResourceUtils.getResourceId("back_btn_width", "dimen")));
            closeButton.setLayoutParams(imageViewLayoutParams);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the spinner inside the QR area and hides the user info, failure and QR views. The
     * rotate animation is loaded once and reused on later calls.
     */
    protected void showLoading() {
        userInfoContainer.setVisibility(View.GONE);
        loadingQrcodeContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadFailContainer.setVisibility(View.GONE);
        qrcodeContainer.setVisibility(View.GONE);

        //tip loading...
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(this, ResourceUtils.getResourceId("wbsdk_anim_round_rotate", "anim"));
        }
        loadingImage.startAnimation(loadingAnimation);
    }

    /**
     * Only stops the animation. Hiding loadingContainer is left to whichever view-state method
     * calls this.
     */
    protected void hideLoading() {
        loadingImage.clearAnimation();
    }

    /**
     * 显示加载失败
     */
    protected void showLoadFailed() {
        hideLoading();

        userInfoContainer.setVisibility(View.GONE);
        loadingQrcodeContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        qrcodeContainer.setVisibility(View.GONE);
        loadFailContainer.setVisibility(View.VISIBLE);
    }

    /**
     * For callers on worker threads, such as downloadAvatar's background task.
     */
    protected void showLoadFailedOnUiThread() {
        //主线程运行
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadFailed();
            }
        });
    }

    /**
     * 显示二维码视图
     */
    protected void showQrCodeView() {
        hideLoading();

        userInfoContainer.setVisibility(View.GONE);
        loadingQrcodeContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        loadFailContainer.setVisibility(View.GONE);
        qrcodeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 显示用户信息视图
     */
    protected void showUserInfoView() {
        // Only the two top-level containers change here. Children of the QR area keep their state,
        // because the whole area is hidden.
        hideLoading();

        userInfoContainer.setVisibility(View.VISIBLE);
        loadingQrcodeContainer.setVisibility(View.GONE);
    }

    /**
     * Needs both arguments non-null, otherwise the failure view is shown. scheduleFinish then
     * closes the screen only if a QR code or avatar was loaded earlier.
     */
    protected void showUserInfo(LoginStatus loginStatus, UserInfo userInfo) {
        if (loginStatus != null && userInfo != null) {
            showUserInfoView();

            nicknameText.setText(userInfo.getNickname());

            displayAvatar(userInfo.getHeadimgurl(), avatarImage);

            scheduleFinish();
        } else {
            showLoadFailed();
        }
    }

    protected void displayAvatar(String headimgurl, ImageView iv) {
        // The default drawable shows while loading. displayOptions then rounds the loaded image
        // and swaps in a different default if loading fails.
        iv.setImageResource(ResourceUtils.getResourceId("tai_sdk_account_center_avator_default", "drawable")); //先显示默认头像
        ImageLoader.getInstance().displayImage(headimgurl, iv, displayOptions);
    }

    /**
     * Only the user id is set, which is enough because downloadAvatar reads nothing else from the
     * UserInfo.
     */
    protected void downloadAvatarByUserId(String userId) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserid(userId);
        downloadAvatar(userInfo);
    }

    /**
     * 异步下载头像并展示
     */
    protected void downloadAvatar(final UserInfo userInfo) {
        // Runs on the executor so the network read stays off the main thread. Every UI change goes
        // back through runOnUiThread.
        ThreadManager.TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                InputStream inputStream = null;
                try {
                    AccountRequest avatarLoginProtocol = AccountRequest.getInstance();
                    // The response is copied in 512-byte chunks until read returns 0 or -1 at end
                    // of stream, then buffered whole for decoding.
                    inputStream = avatarLoginProtocol.requestAvatar(userInfo.getUserid()).getStream();
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    //创建存放文件内容的数组
                    byte[] buff = new byte[512];
                    //所读取的内容使用n来接收
                    int n;
                    //当没有读取完时，继续读取
                    while ((n = inputStream.read(buff, 0, 512)) > 0) {
                        //将读取的内容写入到output中
                        outStream.write(buff, 0, n);
                    }

                    byte[] oData = outStream.toByteArray();//将流中的数据全部缓存到一个数组中

                    inputStream.close();//关闭流
                    outStream.close();

                    // An empty response counts as a failure.
                    if (oData.length < 1) {
                        showLoadFailedOnUiThread();
                    } else {
                        // decodeByteArray returns null for bytes it cannot decode, so
                        // onAvatarLoaded may receive a null bitmap.
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(oData, 0, oData.length);

                        //回到主线程显示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onAvatarLoaded(userInfo, bitmap);
                                showQrCodeView();
                                // Lets a later scheduleFinish close the screen.
                                qrOrAvatarLoaded = true;
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a null userInfo or a failed request, ends in the
                    // failure view.
                    showLoadFailedOnUiThread();
                } finally {
                    // Closes the stream again when an exception skipped the close in the try
                    // block. An error from that second close is ignored.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        });
    }

    protected void showQrCode(final CodeInfo codeInfo) {
        //显示二维码
        if (codeInfo != null && !TextUtils.isEmpty(codeInfo.getTicket())) {

            if (codeInfo.getCodeType() != 2) {//本地通过ticket生成二维码
                // Order of storage: app external files dir when mounted, otherwise internal files
                // dir, otherwise the external storage root.
                String fileRoot = getFileRoot(this);
                if (TextUtils.isEmpty(fileRoot)) {
                    LogUtils.d(TAG, "showQrCode fileRoot isEmpty! ");
                    fileRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                }

                // The same file name is used each time, so each new code overwrites the previous
                // image.
                final String filePath = fileRoot + File.separator + "qr_code.jpg";

                ThreadManager.TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {

                        Bitmap logo = BitmapFactory.decodeResource(getResources(),
                                ResourceUtils.getResourceId("tai_sdk_account_center_qrcode_logo", "drawable"));
                        // Builds an 800x800 image with the logo on the worker thread and saves it
                        // to filePath. Only the success flag is handed to the UI thread, which
                        // then decodes the file.
                        final boolean saved = QrCodeUtils.createQrCodeImage(codeInfo.getTicket(), 800, 800, logo, filePath);

                        AccountBaseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (saved) {
                                    qrOrAvatarLoaded = true;
                                    loginQrcodeImage.setImageBitmap(BitmapFactory.decodeFile(filePath));
                                    onQrCodeShown();
                                    showQrCodeView();
                                } else {
                                    LogUtils.d(TAG, "二维码生成异常，展示错误页面");
                                    showLoadFailed();
                                }
                            }
                        });

                    }
                });
            } else {//表示服务端已经通过ticket生产二维码图片
                // Failure and cancellation both show the failure view. Success marks the screen as
                // loaded, like the local path.
                ImageLoader.getInstance().displayImage(codeInfo.getTicket(), loginQrcodeImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        LogUtils.d(TAG, "start load image!");
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        showLoadFailed();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        qrOrAvatarLoaded = true;
                        onQrCodeShown();

                        showQrCodeView();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        showLoadFailed();
                    }
                });
            }

        } else {
            showLoadFailed();
        }
    }

    /**
     * Empty hook for subclasses. It runs after the QR image is set and before showQrCodeView.
     */
    protected void onQrCodeShown() {

    }

    /**
     * Empty hook for subclasses. It runs on the main thread before showQrCodeView, and the bitmap
     * may be null.
     */
    protected void onAvatarLoaded(UserInfo userInfo, Bitmap bitmap) {
    }

    /**
     * 获取文件根目录
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File extFile = context.getExternalFilesDir(null);
                if (extFile != null) {
                    return extFile.getAbsolutePath();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "getFileRoot ，getExternalFilesDir error.");
            }
        }

        File f = context.getFilesDir();
        return f != null ? f.getAbsolutePath() : null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing these makes the first handleLoginUser after a resume redisplay the data, even
        // if it is unchanged.
        lastCodeInfoJson = lastUserInfoJson = null;
    }

    /**
     * Expects a non-null loginUser. A null status shows the failure view. With a logged-in user
     * and an expired token, the avatar is fetched only if nothing has loaded yet. With a valid
     * token, changed user info is shown after 500 ms. With no user, changed code info shows a QR
     * code.
     */
    protected void handleLoginUser(LoginUser loginUser) {
        //二维码和用户信息处理
        final LoginStatus loginStatus = loginUser.getLoginStatus();
        final CodeInfo codeInfo = loginUser.getCodeInfo();
        final UserInfo userInfo = loginUser.getUserInfo();
        if (loginStatus != null) {
            if (loginStatus.hasLoginUser()) {

                if (loginStatus.isTokenExpired()) {
                    if (!qrOrAvatarLoaded) {
                        //显示头像
                        downloadAvatar(userInfo);
                    }

                } else {
                    if (userInfo != null) {
                        // Two identical updates in a row post showUserInfo once. The Handler
                        // created below binds to the calling thread's Looper, so this path needs a
                        // thread that has one.
                        if (!userInfo.toString().equals(lastUserInfoJson)) {
                            //如果跟之前重复，则忽略
                            //延迟500ms展示用户信息
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.d(TAG, "onLoginSucc ，showUserInfo in.");
                                    try {//主线程调用
                                        showUserInfo(loginStatus, userInfo);
                                    } catch (Exception e) {
                                        LogUtils.e(TAG, "onLoginSucc error:" + Log.getStackTraceString(e));
                                    }
                                }
                            }, 500);
                        }
                    }
                }

            } else {//专门在没有登录的情况下显示二维码
                if (codeInfo != null) {
                    if (!codeInfo.toString().equals(lastCodeInfoJson)) {
                        //如果跟之前重复，则忽略
                        //显示二维码
                        showQrCode(codeInfo);
                    }
                }
            }

        } else {
            //出错，提示重新加载
            showLoadFailed();
        }

        // Recorded on every branch, so an update that changed nothing on screen still becomes the
        // baseline for the next comparison.
        lastUserInfoJson = userInfo == null? null : userInfo.toString();
        lastCodeInfoJson = codeInfo == null? null : codeInfo.toString();
    }

    private void initImageLoader() {
        // The ImageLoader singleton is configured only once per process: a 2 MB memory cache, 100
        // disk files, and 30 s connect and 120 s read timeouts. Later activities reuse that setup.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                    .memoryCacheSize(2 * 1024 * 1024)
                    .diskCacheFileCount(100)
                    .imageDownloader(new BaseImageDownloader(getApplicationContext(), 30000, 120000))
                    .writeDebugLogs()
                    .build();
            ImageLoader.getInstance().init(configuration);
        }

        // Rebuilt for each activity: RGB_565 bitmaps, a corner radius of 100 dp converted to
        // pixels, and a separate fail drawable.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(DisplayUtils.dpToPx(this, 100.0F))) //设置成圆角图片
                .showImageOnFail(ResourceUtils.getResourceId("wbsdk_ic_head_default", "drawable"))
                .build();
    }

    protected void scheduleFinish() {
        // Closes the screen 2 s later, at most once per load, because the flag is reset here. If
        // nothing has loaded, the screen stays open.
        if (qrOrAvatarLoaded) {
            qrOrAvatarLoaded = false;
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes a pending delayed finish so it cannot fire after the activity is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }
}
