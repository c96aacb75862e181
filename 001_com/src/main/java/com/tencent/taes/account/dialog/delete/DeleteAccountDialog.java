/*
 * Shows a dialog with a QR code that the user scans to delete their account. The code is fetched
 * through the account API on a worker thread and drawn on the main thread. show() starts the first
 * fetch, tracks the driving-control lock status and registers for local broadcasts that switch
 * day/night styling or close the dialog; dismiss() undoes each of these and cancels any queued
 * fetch. A successful load schedules the next fetch from the code's expiry time, and a failed load
 * leaves a refresh button that starts a new fetch. Callbacks from the account service swap in the
 * scan-result panel, or close the dialog once deletion succeeds.
 */
package com.tencent.taes.account.dialog.delete;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.taes.account.dialog.DrivingControlHelper;
import com.tencent.taes.account.dialog.base.BaseDialog;
import com.tencent.taes.account.dialog.login.DialogUiHelper;
import com.tencent.taes.account.dialog.utils.CirclePaddingCrop;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.R;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.IDeleteAccountApi;
import com.tencent.taes.remote.api.account.IWqAccountApi;
import com.tencent.taes.remote.api.account.bean.DeleteUserQrCodeResult;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ScreenUtils;
import com.tencent.tai.pal.client.PALVehicleRichInfoManager;

import java.util.concurrent.ExecutionException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class DeleteAccountDialog extends BaseDialog {

    /**
     * Local broadcast actions handled by UIModeReceiver; the mode extra carries a UIMode ordinal,
     * not the enum itself.
     */
    private static final String ACTION_UI_MODE = "com.tencent.taes.SWITCH_UI_MODE";
    private static final String ACTION_DISMISS = "com.tencent.taes.DISMISS_DIALOG";
    private static final String EXTRA_UI_MODE = "ui_mode";

    /**
     * Current colour scheme, set by the constructor, by switchIMode and by the receiver; every
     * check compares against night, so any other value gets the day resources.
     */
    protected UIMode uiMode;
    private ImageView qrCoreMask;
    private ImageView qrCoreImage;
    private ImageView qrRefreshButton;
    private ImageView loadingBgImage;
    private Animation loadingAnimation;
    private ImageView loadingView;
    private ImageView scanResultImage;

    private View rootContainer;
    private TextView lockTipsView;
    private TextView scanResultTipsView;
    private TextView scanResultText;
    private TextView titleView;
    private View scanResultContainer;
    private View loginContainer;
    private View lockContainer;
    private ImageView closeButton;
    /**
     * Bound lazily by bindAccountApi on the worker thread and stays null until the framework
     * lookup succeeds, so every use checks for null first.
     */
    private IAccountApi accountApi;

    /**
     * When false, show() neither registers the driving-control listener nor touches the lock
     * overlay.
     */
    private boolean drivingControlEnabled;

    /**
     * Registered in show() and unregistered in dismiss(), so it only reacts while the dialog is
     * showing.
     */
    private final UIModeReceiver uiModeReceiver = new UIModeReceiver() ;

    /**
     * Registered once, when the account API is first bound; its methods hand UI work to the main
     * thread through postOnMain.
     */
    private IDeleteAccountApi.DeleteUserQrCodeCallBack deleteUserQrCodeCallback = new IDeleteAccountApi.DeleteUserQrCodeCallBack() {
        @Override
        public void onDeleteUserSuccess() {
            postOnMain(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 0);
        }

        @Override
        public void onScanSuccess() {
            postOnMain(new Runnable() {
                @Override
                public void run() {
                    // After a scan the result panel replaces the QR panel; nothing here switches
                    // back, so the dialog keeps this panel until it is dismissed.
                    scanResultContainer.setVisibility(View.VISIBLE);
                    loginContainer.setVisibility(View.GONE);
                }
            }, 0);
        }
    };

    private PALVehicleRichInfoManager.OnDrivingControlStatusChangeListener drivingControlListener = new PALVehicleRichInfoManager.OnDrivingControlStatusChangeListener() {
        @Override
        public void onDrivingControlStatusChange(int status) {
            postOnMain(new Runnable() {
                @Override
                public void run() {
                    // Status 0 means no lock and hides the overlay; any other value covers the
                    // dialog, the same rule show() applies to the initial status.
                    if (status == 0) {
                        lockContainer.setVisibility(View.GONE);
                    } else {
                        lockContainer.setVisibility(View.VISIBLE);
                    }
                }
            }, 0);
        }
    };

    /**
     * Worker-thread job that binds the API if needed, requests a new code and downloads its image.
     * It runs again on refresh clicks and when the code expires.
     */
    private Runnable qrCodeRefreshTask = new Runnable() {
        @Override
        public void run() {
            bindAccountApi();
            // If the framework could not provide the API, nothing is requested and the UI stays in
            // the loading state until the next run.
            if (null != accountApi) {
                accountApi.getDeleteAccountQrCode(new IWqAccountApi.CallBack<DeleteUserQrCodeResult>() {
                    @Override
                    public void onSuccess(DeleteUserQrCodeResult result) {
                        Bitmap bitmap = null;
                        if (null != result && !TextUtils.isEmpty(result.getCodeUrl())) {

                            try {
                                // Blocking Glide load with the disk cache off, so each code image
                                // is fetched fresh, cropped by CirclePaddingCrop and limited to a
                                // 10 s timeout. submit().get() blocks the calling thread, which is
                                // why this task is posted to the worker and not the main thread.
                                bitmap = (Bitmap) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide
                                        .with(ContextHolder.getContext()).asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                                        .transform(new CirclePaddingCrop(-1, 0.1F))).load(result.getCodeUrl())
                                        .timeout(10000)).submit().get();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // A null result, an empty URL or a failed download all leave bitmap null
                        // and end in the refresh state, so the user can retry by hand.
                        if (null != bitmap) {
                            onQrCodeLoaded(bitmap, result);
                        } else {
                            showRefreshState();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showRefreshState();
                    }
                });
            }
        }
    };

    public DeleteAccountDialog(Context context, UIMode uiMode, boolean drivingControlEnabled) {
        // The dialog style is looked up by name at runtime in the caller's package, not through a
        // compile-time R reference.
        super(context, context.getResources().getIdentifier("BaseDialogStyle", "style", context.getPackageName()));
        this.drivingControlEnabled = drivingControlEnabled;
        this.uiMode = uiMode;
    }

    /**
     * True when the touch lies outside the view's bounds in window coordinates. The bounds are
     * strict: for a view at left 100 with width 200, right is 300, and a touch at x = 300 counts
     * as outside. A null view never triggers hiding.
     */
    private boolean isShouldHide(View view, MotionEvent ev) {
        if (view != null) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left + view.getWidth(),
                    bottom = top + view.getHeight();
            return !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top)
                    || !(ev.getY() < bottom);
        }
        return false;
    }

    @Override
    public void dismiss() {
        // After closing, the teardown cancels the queued fetch and removes every registration made
        // in show(), so no callback reaches a closed dialog.
        super.dismiss();
        // Only the worker queue holds the refresh task; removing it stops an expiry-timed fetch
        // from running after the dialog is gone.
        removeCallbacks(qrCodeRefreshTask);
        if (null != accountApi) {
            accountApi.unRegisterDeleteUserQrCodeCallBack(deleteUserQrCodeCallback);
        }
        DrivingControlHelper.getInstance().unregisterPalDrivingControlStatusChangeListener(drivingControlListener);
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(uiModeReceiver);
    }

    /**
     * Views must be looked up before switchIMode runs, because it restyles all of them.
     * applyDialogSize needs only the root, so it runs first.
     */
    public void initView() {
        rootContainer = findViewById(R.id.rootContainerView);
        applyDialogSize();

        loginContainer = findViewById(R.id.account_login_container);
        scanResultContainer = findViewById(R.id.scan_result_container);
        scanResultImage = (ImageView) findViewById(R.id.scan_result_img);
        scanResultText = (TextView) findViewById(R.id.scan_result);
        scanResultTipsView = (TextView) findViewById(R.id.scan_result_tips);

        lockContainer = findViewById(R.id.account_lock_container);
        lockTipsView = (TextView) findViewById(R.id.account_lock_tips);

        titleView = (TextView)findViewById(R.id.title);
        qrCoreImage = (ImageView) findViewById(R.id.qrcore);
        loadingBgImage = (ImageView) findViewById(R.id.loading_bg);
        qrCoreMask = (ImageView) findViewById(R.id.qr_core_mask);
        loadingView = (ImageView) findViewById(R.id.account_loading);
        qrRefreshButton = (ImageView) findViewById(R.id.account_qcore_refresh);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.account_dialog_loading);
        switchIMode(uiMode);

        // A manual refresh shows the spinner at once and then queues the fetch with no delay on
        // the worker thread.
        qrRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingState();
                postDelayed(qrCodeRefreshTask, 0);
            }
        });
        if (null != closeButton) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_delete_dialog);
        initView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial ACTION_DOWN outside the dialog panel closes it; the event is consumed,
        // so the base handling never sees it.
        boolean dismiss = event.getAction() == MotionEvent.ACTION_DOWN && isShouldHide(rootContainer, event);
        if (dismiss) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        // super.show() creates the dialog on first use, running onCreate and initView, so the
        // views used below exist by then.
        super.show();
        // Called before the first post below, since every post in this class goes through
        // DialogUiHelper.
        DialogUiHelper.init();
        showLoadingState();
        postDelayed(qrCodeRefreshTask, 0);
        if (drivingControlEnabled) {
            DrivingControlHelper.getInstance().registerPalDrivingControlStatusChangeListener(drivingControlListener);
            // Reads the current status directly, so the overlay is right from the start without
            // waiting for a listener callback.
            lockContainer.setVisibility(DrivingControlHelper.getInstance().getPalDrivingControlStatus() == 0 ? View.GONE : View.VISIBLE);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UI_MODE);
        filter.addAction(ACTION_DISMISS);

        // 注册广播接收器
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(uiModeReceiver, filter);
    }

    /**
     * Restyles the title, close icon, background, loading image, lock overlay and scan-result
     * views for night or day. Anything that is not night gets the day resources.
     */
    public void switchIMode(UIMode mode) {
        this.uiMode = mode;

        titleView.setTextAppearance(getContext(), uiMode == UIMode.night ? R.style.AccountStatus : R.style.AccountStatusDay);
        closeButton.setImageResource(uiMode == UIMode.night ? R.drawable.ic_account_close_dialog : R.drawable.ic_account_close_dialog_day);

        rootContainer.setBackground(getContext().getResources().getDrawable(uiMode == UIMode.night ? R.drawable.account_dialog_shape : R.drawable.account_dialog_shape_day));
        loadingBgImage.setImageResource(uiMode == UIMode.night ? R.drawable.account_qr_core_loading_bg : R.drawable.account_qr_core_loading_bg_day);
        lockContainer.setBackgroundResource(uiMode == UIMode.night ? R.color.account_dialog_bg_color : R.color.account_dialog_bg_color_day);
        // The mask shows only at night and only when the config allows it; showLoadingState
        // applies the same rule again.
        qrCoreMask.setVisibility(uiMode == UIMode.night && shouldShowQrMask() ? View.VISIBLE : View.GONE);
        lockTipsView.setTextAppearance(getContext(), uiMode == UIMode.night ? R.style.AccountTip : R.style.AccountTipDay);

        scanResultImage.setImageResource(uiMode == UIMode.night ? R.drawable.ic_account_scan_qrcore_success : R.drawable.ic_account_scan_qrcore_success_day);
        scanResultText.setTextAppearance(getContext(), uiMode == UIMode.night ? R.style.AccountStatus : R.style.AccountStatusDay);
        scanResultTipsView.setTextAppearance(getContext(), uiMode == UIMode.night ? R.style.AccountTip : R.style.AccountTipDay);
    }

    private boolean shouldShowQrMask() {
        // Falls back to true when account_ui_config.json has no showQrCodeMask value, so the mask
        // is shown at night by default.
        return ConfigManager.getInstance().getConfigValue("account_ui_config.json", "showQrCodeMask", Boolean.class, true);
    }

    /**
     * Once a lookup succeeds, later calls do nothing and the callback is not registered twice. A
     * failed lookup leaves the field null, so the next fetch tries again.
     */
    private void bindAccountApi() {
        if (accountApi == null) {
            APIResult result = TAESFrameworkManager.getInstance().getApi("Account", IAccountApi.class, null);
            if (result.isSuccess()) {
                accountApi = (IAccountApi) result.data;
                accountApi.registerDeleteUserQrCodeCallBack(deleteUserQrCodeCallback);
            }
        }
    }

    /**
     * Shows the new code, then replaces any queued fetch with one timed to the code's expiry.
     */
    private void onQrCodeLoaded(Bitmap bitmap, DeleteUserQrCodeResult result) {
        showQrBitmap(bitmap);
        // Clears any queued fetch first, so at most one refresh stays scheduled.
        removeCallbacks(qrCodeRefreshTask);
        // refresh when the code expires: 30 s if already expired, at most 30 min
        long expireTime = result.getExpireTime() * 1000L - System.currentTimeMillis();
        if (expireTime <= 0) {
            expireTime = 30 * 1000;
        }
        if (expireTime > 30 * 60 * 1000) {
            expireTime = 30 * 60 * 1000;
        }
        postDelayed(qrCodeRefreshTask, expireTime);
    }

    /**
     * Loading state: the QR image and refresh button hide, and the background and spinning loader
     * show; the mask rule is applied again for the current mode.
     */
    private void showLoadingState() {
        postOnMain(new Runnable() {
            @Override
            public void run() {
                qrCoreImage.setVisibility(View.GONE);
                loadingBgImage.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(loadingAnimation);
                qrRefreshButton.setVisibility(View.GONE);
                qrCoreMask.setVisibility(uiMode == UIMode.night && shouldShowQrMask() ? View.VISIBLE : View.GONE);
            }
        }, 0);
    }

    /**
     * Final state after a successful fetch: only the QR image stays visible, and the spinner
     * animation stops.
     */
    private void showQrBitmap(final Bitmap bitmap) {
        postOnMain(new Runnable() {
            @Override
            public void run() {
                qrCoreImage.setVisibility(View.VISIBLE);
                loadingBgImage.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                qrRefreshButton.setVisibility(View.GONE);
                loadingView.clearAnimation();
                qrCoreImage.setImageBitmap(bitmap);
            }
        }, 0);
    }

    /**
     * Failure state: the loading background stays as a placeholder, the spinner stops and hides,
     * and the refresh button appears.
     */
    private void showRefreshState() {
        postOnMain(new Runnable() {
            @Override
            public void run() {
                qrCoreImage.setVisibility(View.GONE);
                loadingBgImage.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                qrRefreshButton.setVisibility(View.VISIBLE);
                loadingView.clearAnimation();
            }
        }, 0);
    }

    /**
     * Despite its name, this posts to the worker thread, not the UI thread; the QR fetch is queued
     * only through here.
     */
    private void postDelayed(Runnable runnable, long delay) {
        DialogUiHelper.postToWorker(runnable, delay);
    }

    /**
     * All view changes from callbacks and the worker task come through this, so they run on the
     * main thread.
     */
    private void postOnMain(Runnable runnable, long delay) {
        DialogUiHelper.postToMain(runnable, delay);
    }

    /**
     * Removes only from the worker queue; runnables already posted to the main thread are not
     * affected.
     */
    private void removeCallbacks(Runnable runnable) {
        DialogUiHelper.removeFromWorker(runnable);
    }

    /**
     * Reads the dialog size for the current orientation from account_ui_config.json. Any
     * orientation other than plain portrait uses the landscape keys. Both values must be positive,
     * otherwise the size from the layout file is kept.
     */
    private void applyDialogSize() {
        int activityOrientation = ScreenUtils.getScreenOrientation(getContext());
        String heightKey = activityOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "portraitDialogHeight" : "landDialogHeight";
        String widthKey = activityOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "portraitDialogWidth" : "landDialogWidth";
        int dialogHeight = ConfigManager.getInstance().getConfigValue("account_ui_config.json", heightKey, Integer.class, -1);
        int dialogWidth = ConfigManager.getInstance().getConfigValue("account_ui_config.json", widthKey, Integer.class, -1);
        if (dialogHeight > 0 && dialogWidth > 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
            layoutParams.gravity = Gravity.CENTER;
            rootContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Handles the two local broadcasts registered in show(): one switches the colour scheme, the
     * other closes the dialog.
     */
    public class UIModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_UI_MODE:
                    // A missing extra counts as night. An ordinal that is neither night nor day
                    // keeps the current mode, but the styles are still applied again.
                    int modeOrdinal = intent.getIntExtra(EXTRA_UI_MODE, UIMode.night.ordinal());

                    // 根据 ordinal 更新当前 UI 模式
                    if (modeOrdinal == UIMode.night.ordinal()) {
                        uiMode = UIMode.night;
                    } else if (modeOrdinal == UIMode.day.ordinal()) {
                        uiMode = UIMode.day;
                    }
                    switchIMode(uiMode);
                    break;
                case ACTION_DISMISS:
                    dismiss();
                    break;
            }
        }
    }


}
