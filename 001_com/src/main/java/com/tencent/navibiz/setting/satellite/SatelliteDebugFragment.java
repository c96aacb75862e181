/*
 * Debug screen with five switches that toggle satellite imagery and 3D terrain on the route list,
 * navigation and main pages. Each switch's state is read from a LocatorSizeDebugPresenter, created
 * in onCreate, before any listener is attached. A change writes the new value through the
 * presenter, shows a toast and schedules AppUtils2.reboot 1000 ms later through
 * ThreadPool.runUITaskDelay. The same steps run whether a switch is turned on or off.
 */
package com.tencent.navibiz.setting.satellite;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.util.ThreadPool;

import app.util.AppUtils2;

import debug.DebugHost;
import debug.DebugSwitchView;
import debug.LocatorSizeDebugPresenter;

public class SatelliteDebugFragment extends BaseDebugFragment implements DebugHost {

    /**
     * Declared as DebugSwitchView but assigned a LocatorSizeDebugPresenter in onCreate; every
     * switch read and write goes through it.
     */
    public DebugSwitchView presenter;

    public SwitchView satelliteRouteListSwitch;
    public SwitchView satelliteNaviSwitch;
    public SwitchView terrainMainSwitch;
    public SwitchView terrainRouteListSwitch;
    public SwitchView terrainNaviSwitch;

    @Override
    public String getFragmentTag() {
        return "SatelliteDebugFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug_satellite;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initData reads every switch state from this presenter.
        presenter = new LocatorSizeDebugPresenter(getContext(), this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        satelliteRouteListSwitch = view.findViewById(R.id.switchview_satellite_routelist);
        satelliteNaviSwitch = view.findViewById(R.id.switchview_satellite_navi);
        terrainMainSwitch = view.findViewById(R.id.switchview_terrain_main);
        terrainRouteListSwitch = view.findViewById(R.id.switchview_terrain_routelist);
        terrainNaviSwitch = view.findViewById(R.id.switchview_terrain_navi);

        // State is loaded before listeners are bound, so the setChecked calls in initData cannot
        // store values or schedule a reboot.
        initData();
        bindSwitchListeners(view);
    }

    /**
     * Copies the five stored flags into their matching switches.
     */
    public final void initData() {
        satelliteRouteListSwitch.setChecked(presenter.isSatelliteRouteListEnabled());
        satelliteNaviSwitch.setChecked(presenter.isSatelliteNaviEnabled());
        terrainMainSwitch.setChecked(presenter.isTerrainMainEnabled());
        terrainRouteListSwitch.setChecked(presenter.isTerrainRouteListEnabled());
        terrainNaviSwitch.setChecked(presenter.isTerrainNaviEnabled());
    }

    public final void bindSwitchListeners(View view) {
        // Binds each switch to its own handler, which forwards the new state to the matching
        // presenter method.
        satelliteRouteListSwitch.setOnCheckedChangeListener(this::setRouteSatelliteEnabled);
        satelliteNaviSwitch.setOnCheckedChangeListener(this::setNaviSatelliteEnabled);
        terrainMainSwitch.setOnCheckedChangeListener(this::setMainTerrainEnabled);
        terrainRouteListSwitch.setOnCheckedChangeListener(this::setRouteTerrainEnabled);
        terrainNaviSwitch.setOnCheckedChangeListener(this::setNaviTerrainEnabled);
    }

    /**
     * Stores the route list satellite flag, then restarts the app. Both branches reboot; only the
     * toast text differs.
     */
    private void setRouteSatelliteEnabled(boolean enabled) {
        presenter.onSatelliteRouteListSwitchChanged(enabled);
        if (enabled) {
            ToastUtil.show(getContext(), "路线页卫星图调试开启，1秒后重启！");
            // The 1000 ms delay matches the toast's announced one-second wait before the reboot.
            ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
        } else {
            ToastUtil.show(getContext(), "路线页卫星图调试关闭，1秒后重启！");
            ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
        }
    }

    /**
     * Same store, toast and reboot steps for satellite imagery on the navigation page.
     */
    private void setNaviSatelliteEnabled(boolean enabled) {
        presenter.onSatelliteNaviSwitchChanged(enabled);
        if (enabled) {
            ToastUtil.show(getContext(), "导航页卫星图调试开启，1秒后重启！");
            ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
        } else {
            ToastUtil.show(getContext(), "导航页卫星图调试关闭，1秒后重启！");
            ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
        }
    }

    /**
     * Same steps for 3D terrain on the main page.
     */
    private void setMainTerrainEnabled(boolean enabled) {
        presenter.onTerrainMainSwitchChanged(enabled);
        if (enabled) {
            ToastUtil.show(getContext(), "首页三维地形调试开启，1秒后重启！");
            ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
        } else {
            ToastUtil.show(getContext(), "首页三维地形调试关闭，1秒后重启！");
            ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
        }
    }

    /**
     * Same steps for 3D terrain on the route list page.
     */
    private void setRouteTerrainEnabled(boolean enabled) {
        presenter.onTerrainRouteListSwitchChanged(enabled);
        if (enabled) {
            ToastUtil.show(getContext(), "路线页三维地形调试开启，1秒后重启！");
            ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
        } else {
            ToastUtil.show(getContext(), "路线页三维地形调试关闭，1秒后重启！");
            ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
        }
    }

    /**
     * Same steps for 3D terrain on the navigation page.
     */
    private void setNaviTerrainEnabled(boolean enabled) {
        presenter.onTerrainNaviSwitchChanged(enabled);
        if (enabled) {
            ToastUtil.show(getContext(), "导航页三维地形调试开启，1秒后重启！");
            ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
        } else {
            ToastUtil.show(getContext(), "导航页三维地形调试关闭，1秒后重启！");
            ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
        }
    }
}
