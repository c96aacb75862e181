/*
 * Builds a debug screen for new-energy features: two switches persist marker visibility and
 * energy-consumption display through a SettingsFacade, two rows open DoKit floating panels, and a
 * three-column grid lists priority charging brands. initView creates mSettings before anything
 * reads it, wires the listeners, builds the brand grid and only then loads the switch states.
 * Brands are filtered and pre-selected on the calling thread, then handed to the adapter on the UI
 * thread. Selections are written back to settings in onPause, and only when the grid was built.
 */
package com.tencent.navibiz.setting.debug.newengergy;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.doraemonkit.DoKit;
import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.setting.adapter.NewEnergyBrandAdapter;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.log.TLog;

import app.settings.bridge.DelegatingSettings;
import app.settings.bridge.SettingsFacade;

import java.util.ArrayList;
import java.util.List;

import energy.panel.SelvoFenPanel;
import energy.panel.EnergyConsumptionPanel;

import destination.RecentDestination;

/**
 * 新能源调试页面入口
 */
public class NewEnergyDebugFragment extends BaseDebugFragment implements View.OnClickListener {
    private static final String TAG = "NewEnergyDebugFragment";

    public View newEnergyView;
    public View consumptionContainer;
    public SwitchView consumptionSwitch;
    public SwitchView markerShowSwitch;

    public TextView priorityBrandTitle;
    public RecyclerView priorityBrandList;
    public NewEnergyBrandAdapter mAdapter;
    /**
     * Guards the one-time setup of the grid layout manager and item decoration, so repeated
     * initBrandViews calls do not stack decorations on the same list; onDestroyView resets it so a
     * new view hierarchy gets its own.
     */
    public boolean needInitGrid = true;

    public SettingsFacade mSettings;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_engergy_debug;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        //noinspection TypeMayBeWeakened
        mSettings = new DelegatingSettings();

        // marker显隐开关
        markerShowSwitch = view.findViewById(R.id.marker_show_switch);
        markerShowSwitch.setOnCheckedChangeListener(this::setMarkerShow);

        // 跳转到新能源策略配置页面
        newEnergyView = view.findViewById(R.id.newengergy);
        newEnergyView.setOnClickListener(this);

        // 能耗显隐开关
        consumptionSwitch = view.findViewById(R.id.sv_new_energy_consumption_switch);
        consumptionSwitch.setOnCheckedChangeListener(this::setNewEnergyConsumption);

        // 跳转到新能源能耗配置页面
        consumptionContainer = view.findViewById(R.id.cl_new_energy_consumption);
        consumptionContainer.setOnClickListener(this);

        initBrandViews(view);

        // 初始化数据
        initData();

        TLog.d(TAG, "initView");
    }

    private void setMarkerShow(boolean isShow) {
        mSettings.setMarkerShowEnabled(isShow);
    }

    /**
     * Starts or stops the monitor behind the consumption floating panel before persisting the
     * flag, so the data source follows the switch.
     */
    private void setNewEnergyConsumption(boolean isShow) {
        // 展示能耗浮窗的时候显示能耗悬浮窗数据
        if (isShow) {
            EnergyConsumptionPanel.EnergyMonitor.getInstance().start();
        } else {
            EnergyConsumptionPanel.EnergyMonitor.getInstance().stop();
        }
        mSettings.setEnergyConsumptionEnabled(isShow);
    }

    /**
     * Reads the persisted flags into both switches; it needs mSettings and the switch views, which
     * initView sets up before calling it.
     */
    public final void initData() {
        markerShowSwitch.setChecked(mSettings.isMarkerShowEnabled());
        consumptionSwitch.setChecked(mSettings.isEnergyConsumptionEnabled());
    }

    public final void initBrandViews(View view) {
        priorityBrandTitle = view.findViewById(R.id.tv_prioritize_brand);
        priorityBrandList = view.findViewById(R.id.rv_prioritize_brand);

        // When terminal charger recommendation is unsupported, both brand views are hidden and
        // mAdapter stays null, which is why onPause checks it.
        if (!NewEnergyManager.getInstance().supportTerminalChargerRecommend()) {
            priorityBrandTitle.setVisibility(View.GONE);
            priorityBrandList.setVisibility(View.GONE);
            return;
        }

        mAdapter = new NewEnergyBrandAdapter(getContext(), false);
        mAdapter.setSingleSelect(false);
        priorityBrandList.setAdapter(mAdapter);

        if (needInitGrid) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            // Every item takes exactly one of the three spans, so each row holds three brands.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            priorityBrandList.setLayoutManager(layoutManager);
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // The spacing dimension needs a Context; a detached fragment leaves the rect
                    // at the zero insets RecyclerView resets it to.
                    if (getContext() == null) {
                        return;
                    }
                    int spacing = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8);
                    int pos = parent.getChildAdapterPosition(view);
                    // Only adapter positions 0 to 8, the first three rows, get bottom spacing. For
                    // example, with spacing of 16 px, position 4 gets bottom 16, left 8 and right
                    // 8, while position 10 gets only left 8 and right 8.
                    if (pos < 9) {
                        outRect.bottom = spacing;
                    }
                    // Positions 0, 3, 6 and 9 start a row in the three-column grid, so they get
                    // only a right half-gap and keep a zero left offset.
                    if (pos == 0 || pos == 3 || pos == 6 || pos == 9) {
                        // 左侧图标，左边距为0，右边距为spacing的一半
                        outRect.right = spacing / 2;
                    } else {
                        outRect.left = outRect.right = spacing / 2;
                    }
                }
            };
            priorityBrandList.addItemDecoration(itemDecoration);
            needInitGrid = false;
        }

        loadBrandList();
    }

    /**
     * Keeps the brands from the full list whose id is in the configured id list, in the full
     * list's order. It then marks those whose id is among the saved selections and posts the
     * result to the adapter on the UI thread. An empty id list or a null full list logs an error
     * and leaves the adapter untouched.
     */
    public final void loadBrandList() {
        // 品牌id列表
        List<Integer> brandIds = mSettings.getBrandIds();
        List<RecentDestination> totalBrands = NewEnergyManager.getInstance().getBrandListCopy();
        if (brandIds.isEmpty() || totalBrands == null) {
            TLog.e(TAG, "brandIds.isEmpty()=" + brandIds.isEmpty() + ", mTotalBrands=" + totalBrands);
            return;
        }

        final ArrayList<RecentDestination> brands = new ArrayList<>();
        for (int i = 0; i < totalBrands.size(); i++) {
            RecentDestination brand = totalBrands.get(i);
            if (brandIds.contains(brand.getId())) {
                brands.add(brand);
            }
        }

        // 初始化已选数据
        List<Integer> localBrandIds = mSettings.getSelectedBrandIds();
        for (int i = 0; i < brands.size(); i++) {
            RecentDestination brand = brands.get(i);
            if (localBrandIds.contains(brand.getId())) {
                brand.setSelected(true);
            }
        }

        // A list holding just one brand, with id 0, is shown as selected even if no saved
        // selection names it.
        if (brands.size() == 1 && brands.get(0).getId() == 0) {
            brands.get(0).setSelected(true);// 仅有一个id为0的品牌时默认选中
        }

        uiHandler.postToUIThread(() -> setBrandList(brands));
    }

    private void setBrandList(ArrayList<RecentDestination> brands) {
        mAdapter.setItems(brands);
    }

    @Override
    public String getFragmentTag() {
        return "BasicVersionInfoDebugFragment";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        needInitGrid = true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.newengergy) {
            /**
             * 新能源策略配置按钮
             */
            DoKit.launchFloating(SelvoFenPanel.class);
        } else if (v.getId() == R.id.cl_new_energy_consumption) {
            /**
             * 新能源能耗配置
             */
            DoKit.launchFloating(EnergyConsumptionPanel.class);
        }
    }

    /**
     * Persists the adapter's selected ids before the superclass pause; skipped when the brand grid
     * was never built.
     */
    @Override
    public void onPause() {
        if (mAdapter != null) {
            mSettings.saveSelectedBrands(mAdapter.getSelectedIds());
        }
        super.onPause();
    }
}
