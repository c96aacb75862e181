package com.tencent.navibiz.layer;

import android.os.Bundle;

import com.tencent.navibiz.setting.SettingManager;

import setting.theme.ThemeSettingModel;
import setting.theme.ThemeSettingModelImpl;

/**
 * Layer toggles are read from and written to SettingManager, while skin mode goes through
 * ThemeSettingModel.
 */
public class DefaultLayerSettings implements LayerSettings {

    public ThemeSettingModel themeSettingModel;

    @Override
    public void restoreState(Bundle bundle) {
        // themeSettingModel is only assigned here, so the skin-mode methods fail with a
        // NullPointerException if called before restoreState.
        themeSettingModel = ThemeSettingModelImpl.getInstance();
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean setSkinMode(int mode) {
        return themeSettingModel.setSkinMode(mode);
    }

    @Override
    public boolean isSkinModeVisible() {
        // Visibility of the skin-mode option is tied to whether following the system day/night
        // mode can be shown.
        return themeSettingModel.isFollowSysDayNightModeVisible();
    }

    @Override
    public int getSkinMode() {
        return themeSettingModel.getSkinMode();
    }

    @Override
    public void setDemSelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        // Every layer setter passes false as the second flag, and the setter's state is taken from
        // the LayerMapType's current isSelect().
        SettingManager.LayerConfig.setDemLayer(isSelected, false);
    }

    @Override
    public void setTrafficSelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        SettingManager.LayerConfig.setTrafficLayer(isSelected, false);
    }

    @Override
    public void setRoadConditionSelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        // Road condition is stored under NaviSettings rather than LayerConfig, so its getter reads
        // that same store.
        SettingManager.NaviSettings.setShowRealtimeTrafficConditionAndNotify(isSelected, false);
    }

    @Override
    public void setCityActivitySelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        SettingManager.LayerConfig.setCityActivityLayer(isSelected, false);
    }

    @Override
    public void setTreeSelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        SettingManager.LayerConfig.setTreeLayer(isSelected, false);
    }

    @Override
    public void setEarthSelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        SettingManager.LayerConfig.setEarthLayer(isSelected, false);
    }

    @Override
    public void setFavoriteSelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        SettingManager.LayerConfig.setFavoriteLayer(isSelected, false);
    }

    @Override
    public boolean isDemSelected() {
        return SettingManager.LayerConfig.isDemLayer();
    }

    @Override
    public boolean isTrafficSelected() {
        return SettingManager.LayerConfig.isTrafficLayer();
    }

    @Override
    public boolean isRoadConditionSelected() {
        return SettingManager.NaviSettings.isShowRealtimeTrafficCondition();
    }

    @Override
    public boolean isCityActivitySelected() {
        return SettingManager.LayerConfig.isCityActivityLayer();
    }

    @Override
    public boolean isTreeSelected() {
        return SettingManager.LayerConfig.isTreeLayer();
    }

    @Override
    public boolean isEarthSelected() {
        return SettingManager.LayerConfig.isEarthLayer();
    }

    @Override
    public boolean isFavoriteSelected() {
        return SettingManager.LayerConfig.isFavoriteLayer();
    }

}
