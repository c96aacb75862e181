/*
 * Base for setting pages that handles lifecycle work shared by subclasses. It stores the attached
 * context and, when the host implements MainNaviViewApi, also stores the host's map controller and
 * dialog manager. It observes ThemeManager from onCreate to onDestroy and SettingManager from
 * onViewCreated to onDestroyView, so theme and setting callbacks only arrive within those spans.
 * Subclasses supply a tag and a layout id. The layout is inflated once, and its scrollview view is
 * exposed for scrolling. When the view is torn down, pending handler work is cleared and the
 * host's dialogs are dismissed.
 */
package com.tencent.navibiz.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.wecar.skin.base.SkinFragment;

import app.debug.dialog.DialogManager;
import app.skin3.ThemeManager;
import app.mapview.MapController;
import theme.ThemeUpdateListener;
import app.util.ActivityTracker;
import app.util.AppUtils2;

import org.jetbrains.annotations.NotNull;

public abstract class BaseSettingFragment extends SkinFragment implements ThemeUpdateListener,
        SettingManager.SettingChangeListener {
    private static final String TAG = "BaseSettingFragment";
    public Context context;
    public View rootView;
    public DialogManager dialogManager;
    public MainNaviViewApi activityHost;
    public MapController mapView;

    public NestedScrollView scrollView;

    /**
     * Messages posted here are removed in onDestroyView, so subclasses can post UI work without it
     * running after the view is gone.
     */
    public UIHandler handler = new UIHandler();

    public abstract String getFragmentTag();

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public Context getContext() {
        // Falls back to the application context only until onAttach has stored one; nothing here
        // sets the field back to null.
        return (context != null) ? context : AppUtils2.getAppContext();
    }

    public ViewGroup getSupportScrollWindowView() {
        // Null when the subclass layout has no view with id scrollview, or before onViewCreated
        // has run.
        return scrollView;
    }

    public boolean isFragmentActive() {
        // True only while the fragment is added, not being removed or detached, and already has a
        // view.
        return !isRemoving() && getActivity() != null && !isDetached() && isAdded()
                && getView() != null;
    }

    public boolean isViewActive() {
        // Whenever isFragmentActive holds, getActivity is non-null, so the activity checked here
        // is the fragment's own host and not the tracked fallback.
        Activity activity = getSafeActivity();
        return isFragmentActive()
                && activity != null
                && !activity.isDestroyed()
                && !activity.isFinishing();
    }

    public Activity getSafeActivity() {
        return getActivity() != null ? getActivity() : ActivityTracker.getLastStartedActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        TLog.e(TAG, "onAttach tag=" + getFragmentTag());
        this.context = context;
        TLog.e(TAG, "onAttach tag=" + getFragmentTag());
        // Hosts that do not implement MainNaviViewApi leave activityHost, mapView and
        // dialogManager null, so subclasses must null-check them.
        if (context instanceof MainNaviViewApi) {
            activityHost = (MainNaviViewApi) context;
            mapView = activityHost.getIMapView();
            dialogManager = activityHost.getDialogManager();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.e(TAG, "onCreate tag=" + getFragmentTag());
        ThemeManager.getInstance().addObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TLog.e(TAG, "onCreateView tag=" + getFragmentTag());
        // Inflates only on the first call; later calls return the same rootView, so view state set
        // by subclasses survives a destroy and recreate of the view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TLog.e(TAG, "onViewCreated tag=" + getFragmentTag());
        scrollView = view.findViewById(R.id.scrollview);
        // Pairs with the removal in onDestroyView; because listening only happens while a view
        // exists, onSettingChanged can touch views.
        SettingManager.getInstance().addListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.e(TAG, "onDestroy tag=" + getFragmentTag());
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TLog.e(TAG, "onDestroyView tag=" + getFragmentTag());
        // Passing null removes every pending callback and message, not just those with one token.
        handler.removeCallbacksAndMessages(null);
        SettingManager.getInstance().removeListener(this);
        // Skipped if the host did not implement MainNaviViewApi, because dialogManager stays null
        // in that case.
        if (dialogManager != null) {
            dialogManager.dismissAll();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        TLog.e(TAG, "onDetach tag=" + getFragmentTag());
    }

    @Override
    public void onThemeUpdate() {
        TLog.d(TAG, "isDay = " + ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
    }

    @Override
    public void onSettingChanged(String id) {

    }

    public void logDebugMarker() {
        TLog.d(TAG, "111");
    }

    public void showToast(String text) {
        ToastUtil.show(getContext(), text);
    }

    public interface IntChecker {
        boolean check(int intValue);
    }
}
