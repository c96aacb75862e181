/*
 * Debug screen that shows the current navigation panel data as editable JSON and lets the user
 * save, undo or reset it. The views are bound first; then the stored data is pulled from the
 * shared kit data manager, serialized and placed in the text field. Save parses the text back and
 * stores the result. Undo reloads the stored copy over any unsaved edits. Reset restores the
 * manager's defaults before reloading.
 */
package com.tencent.navibiz.partner.kit.navipanel;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.kit.core.BaseFragment;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ToastUtil;

public class NaviPanelModifyFragment extends BaseFragment {

    public EditText jsonEditText;

    @Override
    public int onRequestLayout() {
        return R.layout.fragment_navi_panel_modify;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Must come after initView, because initData writes into jsonEditText, which is null until
        // it is bound.
        initData();
    }

    public final void initData() {
        NaviPanelData data = KitDataManager.getInstance().getNaviPanelData();
        String json = GsonUtils.toJson(data);
        jsonEditText.setText(json);
    }

    public final void initView() {
        jsonEditText = findViewById(R.id.et_json_data);
        findViewById(R.id.btn_save_modify).setOnClickListener(this::onSaveClicked);
        findViewById(R.id.btn_resume).setOnClickListener(this::onResumeClicked);
        findViewById(R.id.btn_undo_modify).setOnClickListener(this::onUndoClicked);
    }

    private void onUndoClicked(View view) {
        initData();
    }

    private void onResumeClicked(View view) {
        resetToDefault();
    }

    private void onSaveClicked(View view) {
        saveJsonData();
    }

    public final void saveJsonData() {
        String content = jsonEditText.getText().toString();
        try {
            // An exception from parsing or storing falls into the catch block, so malformed JSON
            // only shows the failure toast and never replaces the stored data.
            NaviPanelData data = GsonUtils.fromJson(content, NaviPanelData.class);
            KitDataManager.getInstance().setNaviPanelData(data);
            ToastUtil.show(getContext(), "修改成功");
        } catch (Exception e) {
            ToastUtil.show(getContext(), "修改失败，请检查格式");
        }
    }

    public final void resetToDefault() {
        // The reset runs first so that the reload shows the default data rather than the last
        // saved edit.
        KitDataManager.getInstance().resetKitData();
        initData();
    }
}
