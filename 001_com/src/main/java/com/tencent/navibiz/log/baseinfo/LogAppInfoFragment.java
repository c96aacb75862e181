/*
 * Shows application details in a full-screen card. Version info and account info each fill a list
 * sized to show every row, and a save button asks the presenter to write the details to a USB
 * disk. The presenter is built in onCreate, before the view exists, and initView ends by asking it
 * to load version, device and account info. Results come back through the AppInfoView callbacks
 * showFullInfo and showBriefInfo. Save results arrive through showSaveResult, which posts its
 * toast through the shared handler, and onDestroyView clears that handler's pending posts.
 */
package com.tencent.navibiz.log.baseinfo;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.UIHandler;

import app.util.AppUtils2;

import app.diagnosis.DiagnosisManager;

import app.loginfo.AppInfoView;
import app.loginfo.AppInfoPresenter;
import app.loginfo.Presenter;

public class LogAppInfoFragment extends BaseNavibizFragment implements AppInfoView, View.OnClickListener {
    private static final String TAG = "LogAppInfoFragment";

    public View titleBackView;
    public TextView titleText;
    public TextView saveButton;
    public TextView cancelButton;
    public TextView saveTipsText;
    public ListView versionListView;
    public ListView openSdkListView;
    public ListView accountListView;
    public Presenter presenter;

    /**
     * Queue for save-result toasts; onDestroyView drops its pending posts, so none fires after the
     * views are torn down.
     */
    public UIHandler handler = new UIHandler();

    public LogAppInfoFragment() {
        // The card is set up at construction as full screen, with the automatic global shadow
        // turned on.
        setCardWidthType(CardWidthType.buildFullScreenCard().addAutoGlobalShadow(true).build());
    }

    public void showToast(String text) {
        ToastUtil.show(getContext(), text);
    }

    @Override
    public void showSaveResult(String showContent) {
        // Goes through the handler instead of calling showToast directly, so the toast runs from
        // the handler's queue whatever thread reports the result, and onDestroyView can cancel it
        // while it is still pending.
        handler.post(() -> showToast(showContent));
    }

    /**
     * Sets the list's height so all rows fit at once: every item view is built and measured, the
     * dividers between rows are added, plus 25 pixels. With 3 rows of 40 px and a 2 px divider the
     * height is 120 + 2*2 + 25 = 149. Must run after setAdapter; with no adapter the layout is
     * left untouched.
     */
    public final void setListViewHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // A measure spec of zero means UNSPECIFIED with size zero, so each row reports its
            // natural height with no limit from the parent.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams listParam = listView.getLayoutParams();
        listParam.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1) + 25;
        listView.setLayoutParams(listParam);
    }

    @Override
    public void showBriefInfo(String[] arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(),
                R.layout.item_log_app_info,
                R.id.tv_log_app_info,
                arr);
        accountListView.setAdapter(adapter);
        // Resized right after the adapter is set, since the height is computed from the current
        // rows.
        setListViewHeight(accountListView);
    }

    @Override
    public void back() {
        mainView.popBackView();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_log_app_info;
    }

    /**
     * Needs the presenter created in onCreate, which runs before initView calls this.
     */
    public final void initData() {
        presenter.loadVersionInfo();
        presenter.loadDeviceInfo();
        presenter.loadAccountInfo();
    }

    @Override
    public void initView(View root) {
        titleBackView = root.findViewById(R.id.iv_title_back);
        titleText = root.findViewById(R.id.tv_title);
        saveTipsText = root.findViewById(R.id.tv_save_tips);
        versionListView = root.findViewById(R.id.setting_version_inof_listview);
        openSdkListView = root.findViewById(R.id.setting_opensdk_inof_listview);
        accountListView = root.findViewById(R.id.setting_account_inof_listview);
        saveButton = root.findViewById(R.id.tv_app_info_save);
        cancelButton = root.findViewById(R.id.tv_app_info_cancel);
        titleBackView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleText.setText(R.string.log_app_info);
        String prevSaveTips = root.getContext().getString(R.string.log_save_device_info_tips);
        // The file name DeviceInfo.txt fills the placeholder in the localized tip text.
        String saveTips = String.format(prevSaveTips, "DeviceInfo.txt");
        saveTipsText.setText(saveTips);
        initData();
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // AppUtils2.isIntervalPassed, keyed by TAG with 1500, gates all three buttons together, so
        // rapid repeat taps are logged and dropped instead of saving or leaving again.
        if (!AppUtils2.isIntervalPassed(TAG, 1500)) {
            TLog.d(TAG, "click too fast");
            return;
        }
        if (v.getId() == R.id.iv_title_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        } else if (v.getId() == R.id.tv_app_info_save) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
            presenter.saveAppInfoToUsbDisk();
        } else if (v.getId() == R.id.tv_app_info_cancel) {
            // Cancel leaves the page just like back, but records DIALOG_CANCEL instead of BACK in
            // the diagnosis summary.
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
            back();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AppInfoPresenter(this);
        presenter.onCreate(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showFullInfo(String[] arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(),
                R.layout.item_log_app_info,
                R.id.tv_log_app_info,
                arr);
        // Full info goes into the version list, while brief info goes into the account list.
        versionListView.setAdapter(adapter);
        setListViewHeight(versionListView);
    }
}
