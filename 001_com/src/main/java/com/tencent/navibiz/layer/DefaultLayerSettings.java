/*
 * Stores and reads the map layer and skin-mode choices for a layer panel. Skin mode goes through
 * the theme setting singleton that restoreState fetches, so restoreState has to run before
 * setSkinMode, getSkinMode or isSkinModeVisible. Each layer setter reads the selected flag from
 * the LayerMapType it receives and writes it to the matching SettingManager entry. The paired
 * is-method reads the same entry back, so it reflects the last stored value.
 */
package com.tencent.navibiz.layer;

import android.os.Bundle;

import com.tencent.navibiz.setting.SettingManager;

import setting.theme.ThemeSettingModel;
import setting.theme.ThemeSettingModelImpl;

public class DefaultLayerSettings implements LayerSettings {

    /**
     * Stays null until restoreState assigns the theme model singleton.
     */
    public ThemeSettingModel themeSettingModel;

    @Override
    public void restoreState(Bundle bundle) {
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
        // Whether the skin-mode option is visible follows the theme model's follow-system
        // day/night visibility flag, not a setting of its own.
        return themeSettingModel.isFollowSysDayNightModeVisible();
    }

    @Override
    public int getSkinMode() {
        return themeSettingModel.getSkinMode();
    }

    @Override
    public void setDemSelected(LayerMapAdapter.LayerMapType type) {
        // Only the type's isSelect flag is used; nothing else in the LayerMapType is read.
        boolean isSelected = type.isSelect();
        SettingManager.LayerSettings.setDemLayer(isSelected, false);
    }

    @Override
    public void setTrafficSelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        SettingManager.LayerSettings.setTrafficLayer(isSelected, false);
    }

    @Override
    public void setRoadConditionSelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        // Road condition is stored under the navigation settings, not the layer settings, and goes
        // through the notify variant of the setter; isRoadConditionSelected reads that same
        // navigation entry.
        SettingManager.NaviSettings.setShowRealtimeTrafficConditionAndNotify(isSelected, false);
    }

    @Override
    public void setCityActivitySelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        SettingManager.LayerSettings.setCityActivityLayer(isSelected, false);
    }

    @Override
    public void setTreeSelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        SettingManager.LayerSettings.setTreeLayer(isSelected, false);
    }

    @Override
    public void setEarthSelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        SettingManager.LayerSettings.setEarthLayer(isSelected, false);
    }

    @Override
    public void setFavoriteSelected(LayerMapAdapter.LayerMapType type) {
        boolean isSelected = type.isSelect();
        SettingManager.LayerSettings.setFavoriteLayer(isSelected, false);
    }

    @Override
    public boolean isDemSelected() {
        return SettingManager.LayerSettings.isDemLayer();
    }

    @Override
    public boolean isTrafficSelected() {
        return SettingManager.LayerSettings.isTrafficLayer();
    }

    @Override
    public boolean isRoadConditionSelected() {
        return SettingManager.NaviSettings.isShowRealtimeTrafficCondition();
    }

    @Override
    public boolean isCityActivitySelected() {
        return SettingManager.LayerSettings.isCityActivityLayer();
    }

    @Override
    public boolean isTreeSelected() {
        return SettingManager.LayerSettings.isTreeLayer();
    }

    @Override
    public boolean isEarthSelected() {
        return SettingManager.LayerSettings.isEarthLayer();
    }

    @Override
    public boolean isFavoriteSelected() {
        return SettingManager.LayerSettings.isFavoriteLayer();
    }

}
