/*
 * Debug settings page that lists debug modules in a vertical RecyclerView. When the view is
 * created, two parallel lists of fragment names and titles are filled and paired by index into
 * ModuleItem objects. These go to a ModuleListAdapter whose click callback opens the chosen
 * fragment by name through activityHost.
 */
package com.tencent.navibiz.setting.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.ModuleListAdapter;
import com.tencent.navibiz.setting.fragment.BaseSettingFragment;
import com.tencent.navicommon.config.AppFeatureConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SettingDebugFragment extends BaseSettingFragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ModuleListAdapter moduleAdapter;
    /**
     * Rebuilt on every populateModules call, with one entry per fragment name.
     */
    public List<ModuleItem> moduleItems;

    // 使用 fragmentName 和 fragmentTitles 列表表示
    public ArrayList<String> fragmentNames = new ArrayList<>();
    /**
     * Must keep the same length and order as fragmentNames, because populateModules pairs the two
     * lists by index.
     */
    public ArrayList<String> fragmentTitles = new ArrayList<>();

    @Override
    public String getFragmentTag() {
        return "SettingDebugFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_module_list_debug;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    public final void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_list);
        populateModules();

    }

    /**
     * 填充模块列表
     */
    public final void populateModules() {
        // 使用 fragmentName 和 fragmentTitles 列表定义模块
        // 模块项：对应的Fragment名称和标题

        fragmentNames.clear();
        fragmentNames.add("BasicVersionInfoDebugFragment");
        fragmentNames.add("LogDebugFragment");
        fragmentNames.add("GeneralFunctionDebugFragment");
        // isReleaseBuild returns true, so every guarded entry is skipped, leaving ten
        // unconditional names.
        if (!isReleaseBuild()) {
            fragmentNames.add("ServiceEnvironmentDebugFragment");
        }
        fragmentNames.add("BasemapDebugFragment");
        fragmentNames.add("LocationDebugFragment");
        fragmentNames.add("NaviDebugFragment");
        if (!isReleaseBuild()) {
            fragmentNames.add("HDNaviDebugFragment");
        }
        fragmentNames.add("PerformanceConfigDebugFragment");
        fragmentNames.add("NewEnergyDebugFragment");
        if (!isReleaseBuild()) {
            fragmentNames.add("SetCarMobileSyncDebugFragment");
            fragmentNames.add("ParkDebugFragment");
        }
        fragmentNames.add("TruckNavigationDebugFragment");

        if (!isReleaseBuild()) {
            fragmentNames.add("PanguHtmlGuideDebugFragment");
            fragmentNames.add("JacocoDebugFragment");
            fragmentNames.add("HeterMatchDebugFragment");
        }
        fragmentNames.add("LocatorSizeDebugFragment");

        // Titles are added under the same conditions and in the same order as the names above. A
        // name added without its title misaligns every later pair, and if the titles run short the
        // pairing loop throws.
        fragmentTitles.clear();
        fragmentTitles.add("基础信息");
        fragmentTitles.add("日志模块");
        fragmentTitles.add("通用功能");
        if (!isReleaseBuild()) {
            fragmentTitles.add("服务环境");
        }
        fragmentTitles.add("底图");
        fragmentTitles.add("定位");
        fragmentTitles.add("普通导航");
        if (!isReleaseBuild()) {
            fragmentTitles.add("HD导航");
        }
        fragmentTitles.add("性能配置");
        fragmentTitles.add("新能源");

        if (!isReleaseBuild()) {
            fragmentTitles.add("手车互联");
            fragmentTitles.add("停车场");
        }

        fragmentTitles.add("货车导航");
        if (!isReleaseBuild()) {
            fragmentTitles.add("盘古隐私合格");
            fragmentTitles.add("覆盖率");
            fragmentTitles.add("异源匹配");
        }
        fragmentTitles.add("车模大小");

        moduleItems = new ArrayList<>();
        // The satellite entry is appended to both lists after all the others. When it is enabled,
        // the list grows from ten to eleven items and satellite appears last.
        boolean debugEnable = AppFeatureConfigManager.getInstance().getConfigInfo().isEnableSatelliteDebug();
        if (debugEnable) {
            // 开启卫星图调试时，增加卫星图调试模块
            fragmentNames.add("SatelliteDebugFragment");
            fragmentTitles.add("卫星图");
        }

        // fragmentNames 与 fragmentTitles 按下标一一对应
        for (int i = 0; i < fragmentNames.size(); i++) {
            ModuleItem moduleItem = new ModuleItem(fragmentNames.get(i), fragmentTitles.get(i));
            moduleItems.add(moduleItem);
        }

        // 设置适配器
        moduleAdapter = new ModuleListAdapter();
        moduleAdapter.setModules(moduleItems);

        // 设置点击事件
        moduleAdapter.setListener(this::navigateToFragment);

        // 设置 RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(moduleAdapter);
    }

    /**
     * 通过 fragmentName 跳转到对应的 Fragment
     */
    private void navigateToFragment(String fragmentName) {
        // The name is passed through unchanged, with no arguments bundle, for the host to resolve.
        activityHost.openFragment(fragmentName, null);
    }

    /**
     * This gates the non-release entries and always returns true.
     */
    public final boolean isReleaseBuild() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Clears the adapter reference before the base teardown; populateModules creates a new
        // adapter when the view is built again.
        moduleAdapter = null;
        super.onDestroyView();
    }

    /**
     * 内部类：模块项
     */
    public static class ModuleItem {
        public String fragmentName;
        public String title;
        public ModuleItem(String fragmentName, String title) {
            this.fragmentName = fragmentName;
            this.title  = title;
        }
    }

    /**
     * Looks up the title TextView once, when the holder is created for an item view.
     */
    public static class ModuleListViewHoler extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ModuleListViewHoler(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_module_title);
        }
    }
}
