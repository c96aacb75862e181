/*
 * Base dialog that sizes and styles its window from account_ui_config.json, mirrors the current
 * activity's system-bar visibility, and applies optional decor-view padding from
 * configuration.json when shown. show registers the dialog with the TAES event bus and dismiss
 * unregisters it; between the two, an AppEvent with one specific id re-syncs the system bar.
 * Failures inside show are caught rather than thrown, and callers read isShowException afterwards
 * to learn whether showing or the padding step failed.
 */
package com.tencent.taes.account.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.taes.Log;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.framework.R;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.eventbus.TAESEventBusCenter;
import com.tencent.taes.local.event.app.AppEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

@Keep
public class BaseDialog extends Dialog {

    private final static String TAG = "BaseDialog";

    protected View mRootView;

    /**
     * Effective choice for the current show: true sizes the window to screen height minus status
     * bar, false to MATCH_PARENT.
     */
    private boolean mIsLayoutUseScreenHeight;

    /**
     * Null means no explicit choice, so show falls back to the layoutUseScreenHeight config value,
     * which defaults to false. Once setLayoutUseScreenHeight is called, its value overrides the
     * config for every later show.
     */
    private Boolean mLayoutUseScreenHeightSet;

    private boolean mShowException = false;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Leaves the event bus that show joined, so this dialog stops receiving resume events.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        TAESEventBusCenter.unregister(this);
    }

    /**
     * Example: a real display height of 1080 and a status bar of 60 give a window height of 1020.
     */
    private int getLayoutHeight() {
        if (mIsLayoutUseScreenHeight) {
            return getScreenHeight() - getStatusBarHeight(getContext());
        }
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        Log.d(TAG, "getScreenHeight heightPixels = " + dm.heightPixels);
        return dm.heightPixels;
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform status bar dimension by name; an id of 0 means it was not found,
        // and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        Log.d(TAG, "getStatusBarHeight height = " + result);
        return result;
    }

    @Override
    public void show() {
        mShowException = false;

        Window window;
        try {
            mIsLayoutUseScreenHeight = mLayoutUseScreenHeightSet != null ? mLayoutUseScreenHeightSet
                    : ConfigManager.getInstance().getConfigValue("account_ui_config.json","layoutUseScreenHeight", Boolean.class, false);
            // Registered before super.show; the catch below unregisters again so a failed show
            // does not stay on the bus.
            TAESEventBusCenter.register(this);
            window = getWindow();
            hideKeyboard(window.getDecorView());
            // FLAG_NOT_FOCUSABLE is set while the window is shown so the dialog does
            // not take focus when it appears, and cleared right after super.show().
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            boolean needSetLayout = ConfigManager.getInstance().getConfigValue("account_ui_config.json","windowSetLayout", Boolean.class, true);
            if (needSetLayout) {
                // Width always fills the screen; only the height depends on
                // mIsLayoutUseScreenHeight. The whole call is skipped when windowSetLayout is
                // false, leaving the window's own layout untouched.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getLayoutHeight());
            }

            // When enabled, the window draws its own status-bar background in the
            // translucent_background color instead of using a translucent status bar.
            boolean isTransparentStatusBar = ConfigManager.getInstance().getConfigValue("account_ui_config.json","transparentStatusBar", Boolean.class, false);
            if (isTransparentStatusBar) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.translucent_background));
             }
            // Copied before super.show so the window appears with the same bar visibility as the
            // current activity.
            handleSystemBar();
            super.show();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            TAESEventBusCenter.unregister(this);
            mShowException = true;
            return;
        }

        try {
            // Padding is optional: a missing config or a missing dialogPadding entry leaves the
            // decor view untouched, and absent sides default to 0.
            JsonConfig jsonConfig = ConfigManager.getInstance().getConfig("configuration.json");
            if (jsonConfig == null) return;
            JSONObject dialogPaddingJson = jsonConfig.getConfig("dialogPadding", JSONObject.class, null);

            if (dialogPaddingJson != null) {
                int paddingLeft=dialogPaddingJson.optInt("paddingLeft",0);
                int paddingRight=dialogPaddingJson.optInt("paddingRight",0);
                int paddingBottom=dialogPaddingJson.optInt("paddingBottom",0);
                int paddingTop=dialogPaddingJson.optInt("paddingTop",0);
                ViewGroup vGroup = (ViewGroup) window.getDecorView();
                vGroup.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        } catch (Exception e) {
            // A padding failure sets the flag as well, even though the dialog has already been
            // shown.
            e.printStackTrace();
            mShowException = true;
        }
    }

    public static void hideKeyboard(View view) {
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isShowException() {
        return mShowException;
    }

    public void setLayoutUseScreenHeight(boolean isLayoutUseScreenHeight) {
        mIsLayoutUseScreenHeight = isLayoutUseScreenHeight;
        mLayoutUseScreenHeightSet = isLayoutUseScreenHeight;
    }

    /**
     * Runs on the main thread because it touches the window's decor view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumeEvent(AppEvent event) {
        if (event.getEventId() == 71385435551L) {
            handleSystemBar();
        }
    }

    /**
     * Takes systemUiVisibility from the decor view of the activity that TAESFrameworkManager
     * reports as currently shown, and applies it to this dialog's decor view.
     */
    public void handleSystemBar() {
        getWindow().getDecorView().setSystemUiVisibility(TAESFrameworkManager.getInstance().getCurrentShowActivity().
                getWindow().getDecorView().getSystemUiVisibility());
    }
}
