/*
 * Presenter that refreshes the red-dot model as soon as it is built. On each onStart it pushes the
 * model's checked state to the view. After onDestroy both references are null, so a later onStart
 * does nothing.
 */
package com.tencent.navibiz.setting;

import com.tencent.navibiz.setting.fragment.SettingToggleListener;

import settings2.CheckableItem;
import settings2.PageLifecycle;

/**
 * 地图与意见反馈红点
 */
public class SettingRedDotPresenter implements PageLifecycle {

    public SettingToggleListener view;
    public CheckableItem model;

    public SettingRedDotPresenter(SettingToggleListener view) {
        this.view = view;
        model = new SettingRedDotHelper();
        model.refresh();
    }

    @Override
    public void onStart() {
        boolean checked = model != null ? model.isChecked() : false;

        if (view != null) {
            view.onSettingToggled(checked);
        }
    }

    @Override
    public void onDestroy() {
        view = null;
        model = null;
    }
}
