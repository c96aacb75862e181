/*
 * Hosts the feedback screens inside the "root_layout" container, starting with a history fragment
 * and switching to a feedback form fragment when asked. onCreate reads the launch intent's extras
 * into fields, applies the skin and window style, and then adds or reuses the root fragment.
 * Fragments call back through backListener to open the form or go back. doBack2 pops the fragment
 * back stack and keeps currentFragment in step, sending it hide, back and show callbacks. A close
 * broadcast is only heard between onResume and onPause, and finish() is delayed by 500 ms after
 * the shared showing state is cleared.
 */
package com.tencent.wecarbase.taifeedback.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Window;

import com.tencent.wecarbase.intent.IntentChecker;
import com.tencent.wecarbase.taifeedback.account.FeedbackAccountManager;
import com.tencent.wecarbase.taifeedback.skin.SkinManager;
import com.tencent.wecarbase.taifeedback.state.FeedbackStateManager;
import com.tencent.wecarbase.utils.ActivityUtils;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.ResourceUtils;
import com.tencent.wecarbase.window.WindowStyleHelper;
import com.tencent.wormhole.stat.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackHistoryActivity extends FragmentActivity {

    /**
     * Receiving this local broadcast finishes every activity in the task affinity, not only this
     * one.
     */
    private static final String ACTION_CLOSE = "com.tencent.wecarbase.account.TAI_FEEDBACK_CLOSE";
    private ArrayList<String> filePathList;
    private String fromSource = "";
    /**
     * The fragment that is on screen. switchToFeedback, doBack2 and checkDoBack use it to send
     * onFragmentShow, onFragmentHide and onFragmentBack.
     */
    private BaseFragment currentFragment;
    /**
     * Static, so it keeps the last "pkgName" read by any instance. It feeds SkinManager and
     * FeedbackFragment.newInstance.
     */
    public static String currentPkgName = "";
    private boolean thirdPartLaunch = false;
    private String screenShotFilePath;
    /**
     * Created at the end of onCreate, registered in onResume and unregistered in onPause, so close
     * requests are only acted on while the activity is in the foreground.
     */
    private BroadcastReceiver closeReceiver;

    private class IntentCommandReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_CLOSE.equals(intent.getAction())) {
                LogUtils.d("bugreport", "Finish self from " + intent.getStringExtra("from"));
                ActivityCompat.finishAffinity(FeedbackHistoryActivity.this);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 26 exactly, a translucent or floating activity gets its orientation fixed before
        // super.onCreate. The setRequestedOrientation override below covers the same case.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ActivityUtils.isTranslucentOrFloating(this)) {
            boolean fixResult = ActivityUtils.fixOrientation(this);
            LogUtils.i("bugreport", "onCreate fixOrientation when Oreo, result = " + fixResult);
        }

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A third-party launch gets its window style after the content and extras are in place.
        // Other launches get the default style before the content.
        thirdPartLaunch = IntentChecker.isThirdPartLaunch(getIntent());
        if (!thirdPartLaunch) {
            WindowStyleHelper.applyDefaultWindow(this);
        }

        setContentView(ResourceUtils.getResourceId("feedback_history", "layout"));
        readIntentExtras();

        if (thirdPartLaunch) {
            WindowStyleHelper.applyThirdPartWindow(this);
        }

        LogUtils.d("bugreport", "onCreate");
        FeedbackAccountManager.getInstance().refreshAccount();
        try {

            // After recreation the fragment manager may already hold a fragment in root_layout, so
            // a new one is added only when none is found. This avoids stacking a duplicate.
            FeedbackHistoryFragment rootFragment = (FeedbackHistoryFragment) getSupportFragmentManager()
                    .findFragmentById(ResourceUtils.getResourceId("root_layout", "id"));
            if (rootFragment == null) {
                rootFragment = FeedbackHistoryFragment.newInstance();
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), rootFragment,
                        ResourceUtils.getResourceId("root_layout", "id"));

            }
            // Set on both paths, so a found fragment and a new one both report through the same
            // listener.
            rootFragment.setNaviRemoteStub(backListener);
            currentFragment = rootFragment;
            currentFragment.onFragmentShow();

            // A source containing "com.tencent.vui" skips the history list and opens the feedback
            // form at once.
            if (fromSource.contains("com.tencent.vui")) {
                switchToFeedback();
            }
            FeedbackAccountManager.getInstance().register(getApplicationContext());
        } catch (Throwable e) {
            LogUtils.e("bugreport", "onCreate failed: ", e);
        }

        try {
            // Runtime permission requests apply only from API 23 on.
            if (Build.VERSION.SDK_INT >= 23) {
                requestAppPermissions();
            }
        } catch (Exception e) {
            LogUtils.e("bugreport", "Request permission failed: ", e);
        }

        closeReceiver = new IntentCommandReceiver();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Skips the call in the same API 26 translucent-or-floating case handled in onCreate, so
        // no orientation is set for that window.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ActivityUtils.isTranslucentOrFloating(this)) {
            LogUtils.i("bugreport", "avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private final String readPhoneStatePermission = android.Manifest.permission.READ_PHONE_STATE;
    private final String readExternalStoragePermission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
    private final String writeExternalStoragePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final String fineLocationPermission = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private final String coarseLocationPermission = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    private final String recordAudioPermission = android.Manifest.permission.RECORD_AUDIO;

    private void requestAppPermissions() {

        // All six permissions go in one request, with request code 0.
        ActivityCompat.requestPermissions(this,
                new String[]{readPhoneStatePermission, readExternalStoragePermission, writeExternalStoragePermission,
                        fineLocationPermission, coarseLocationPermission, recordAudioPermission}, 0);

    }

    /**
     * Each extra is read only if it is present, so a missing extra keeps the field's earlier
     * value, while style starts again at 0 on every call. Example: a new intent carrying only
     * from="com.tencent.vui.x" updates fromSource, keeps currentPkgName, and sets the skin with
     * style 0. If an exception stops the reads partway, the skin is still applied with whatever
     * was read.
     */
    private void readIntentExtras() {
        int style = 0;
        Intent intent = getIntent();
        if (intent != null) {
            try {
                if (intent.hasExtra("from")) {
                    fromSource = intent.getStringExtra("from");
                }
                if (intent.hasExtra("pkgName")) {
                    currentPkgName = intent.getStringExtra("pkgName");
                }
                if (intent.hasExtra("mScreenShotFilePath")) {
                    screenShotFilePath = intent.getExtras().getString("mScreenShotFilePath");
                }

                if (intent.hasExtra("mFilePathList")) {
                    filePathList = getIntent().getStringArrayListExtra("mFilePathList");
                }
                if (intent.hasExtra("showMode")) {
                    style = getIntent().getIntExtra("showMode", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SkinManager.getInstance().setCurrentSkin(currentPkgName, style);
        LogUtils.d("bugreport", "bugreport mCurrentFrom is from = " + currentPkgName + " style = " + style + " from_param = " + fromSource);
        LogUtils.d("bugreport", "bugreport mFilePathList is " + filePathList);
        LogUtils.d("bugreport", "bugreport mScreenShotFilePath is " + screenShotFilePath);
    }

    /**
     * The old fragment is hidden and the new one is shown before the replace transaction is
     * issued. The callbacks therefore fire before the view swap takes effect.
     */
    private void switchToFeedback() {
        FeedbackFragment feedbackFragment;
        LogUtils.d("bugreport", "switchToFeedback");

        feedbackFragment = FeedbackFragment.newInstance(currentPkgName, filePathList, screenShotFilePath);
        feedbackFragment.setNaviRemoteStub(backListener);

        if (currentFragment != null) {
            currentFragment.onFragmentHide();
        }

        currentFragment = feedbackFragment;
        currentFragment.onFragmentShow();

        ActivityUtils.replaceFragmentInActivity(getSupportFragmentManager(), feedbackFragment,
                ResourceUtils.getResourceId("root_layout", "id"));
        LogUtils.d("bugreport", "switchToFeedback end");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("bugreport", "only log onStart");
        // Skin registration is paired with the unregister in onStop.
        SkinManager.getInstance().register(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("bugreport", "only log onResume");
        registerCloseReceiver();
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("bugreport", "only log onPause");
        // The receiver is removed first. Then a fragment whose needBackOnPause returns true is
        // stepped back as the activity leaves the foreground.
        unregisterCloseReceiver();
        try {
            checkDoBack();
        } catch (Throwable e) {
            LogUtils.e("bugreport", "error: " + Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("bugreport", "onStop");
        SkinManager.getInstance().unregister(getApplicationContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FeedbackAccountManager.getInstance().refreshAccount();
        // readIntentExtras reads getIntent(), so the new intent must be stored before
        // handleThirdPartIntent runs.
        setIntent(intent);
        LogUtils.d("bugreport", "bugreport onNewIntent");
        handleThirdPartIntent();
    }

    private void handleThirdPartIntent() {
        LogUtils.d("bugreport", "bugreport dealFromThirdpart");
        // Repeats the extras-and-switch logic of onCreate for an activity that is already running.
        readIntentExtras();
        if (fromSource.contains("com.tencent.vui")) {
            switchToFeedback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("bugreport", "onDestroy");

        StatisticsReporter.reportEvent("fdback_close_242130");

        currentFragment = null;
        try {
            FeedbackAccountManager.getInstance().unregister(getApplicationContext());
        } catch (Exception e) {
            LogUtils.e("bugreport", e.getMessage());
        }

        SkinManager.getInstance().release();

        FeedbackAccountManager.getInstance().release();
        // Resets the static flag so that the next launch does not inherit it from this instance.
        FeedbackFragment.backToHistory = false;
        LogUtils.d("bugreport", "bugreport backToHistory is 00000  " + FeedbackFragment.backToHistory);
    }

    @Override
    public void onBackPressed() {
        LogUtils.d("bugreport", "onBackPressed");
        // The back key goes through doBack2 rather than straight to the default, so fragment
        // callbacks and back-stack popping happen first.
        doBack2();
    }

    private void checkDoBack() {
        LogUtils.d("bugreport", "checkDoBack");
        // currentFragment is null after onDestroy, so nothing happens then.
        if (currentFragment != null && (currentFragment.needBackOnPause())) {
            doBack2();
        }
    }

    /**
     * 向上一级界面退出
     */
    private void doBack2() {
        // Example: history and feedback fragments are present, so size is 2; the stack is popped
        // and the last non-null fragment, the history one, becomes current and is shown. With only
        // the history fragment, size is 1 and the default back handling ends the activity through
        // the delayed finish().
        try {
            // Runs before the fragment count is taken, so the fragment being left is notified even
            // when the activity then closes.
            currentFragment.onFragmentHide();
            currentFragment.onFragmentBack();
            // 统计非空fragment数量，大于1时弹出回退栈
            List<Fragment> fl = getSupportFragmentManager().getFragments();
            int size = 0;
            for (Fragment f : fl) {
                if (f != null) {
                    size++;
                }
            }
            LogUtils.d("bugreport", "back fSize : " + size);
            if (size > 1) {
                getSupportFragmentManager().popBackStackImmediate();
                List<Fragment> fnList = getSupportFragmentManager().getFragments();
                int nSize = 0;
                for (Fragment f1 : fnList) {
                    if (f1 != null) {
                        nSize++;
                    }
                }
                LogUtils.d("bugreport", "fnSize : " + nSize);
                // After the pop, the last counted fragment is treated as the one now on top and
                // receives onFragmentShow.
                if (fnList.get(nSize - 1) != null) {
                    currentFragment = (BaseFragment) fnList.get(nSize - 1);
                    currentFragment.onFragmentShow();
                }


            } else {
                // fragemnt 处于只有一个的场景
                try {
                    super.onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Throwable e) {
            // Any failure, including a null currentFragment, is only logged and leaves navigation
            // unchanged.
            LogUtils.d("bugreport", e.getMessage());
        }

    }

    /**
     * Set between the first finish() call and the delayed second one that really finishes.
     */
    private boolean finishing = false;

    @Override
    public void finish() {
        // The first call clears the shared showing state, sets the flag and schedules itself 500
        // ms later. The second call clears the flag and calls super.finish(). Every call that is
        // not flagged waits 500 ms.
        if (finishing) {
            finishing = false;
            super.finish();
        } else {
            FeedbackStateManager.getInstance().setShowing(getApplicationContext(), false);
            finishing = true;
            // The Handler is bound to the calling thread's looper, so the delayed finish runs on
            // that same thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FeedbackHistoryActivity.this.finish();
                }
            }, 500L);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the setShowing(false) in finish(). The state is true from window attachment
        // until the first finish() call.
        FeedbackStateManager.getInstance().setShowing(getApplicationContext(), true);
    }

    private void registerCloseReceiver() {
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        // LocalBroadcastManager only delivers broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, filter);

    }

    private void unregisterCloseReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
    }

    private BaseFragment.NaviRemoteStub backListener = new BaseFragment.NaviRemoteStub() {
        @Override
        public void onSwitchToFeedback() {
            // runOnUiThread runs the switch at once on the main thread and otherwise posts it. The
            // fragment transaction is then always issued on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchToFeedback();
                }
            });
        }

        @Override
        public void onBack() {
            LogUtils.d("bugreport", "bugreport doBack() from " + currentPkgName);
            // When launched from a vui source the whole activity closes. Otherwise it steps back
            // one level through doBack2.
            if (fromSource.contains("com.tencent.vui")) {
                finish();
            } else {
                doBack2();
            }

        }
    };


}
