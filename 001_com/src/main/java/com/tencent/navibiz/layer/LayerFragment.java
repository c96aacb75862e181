/*
 * Shows the map layer card, which has a skin switch (auto, day or night), a standard/satellite map
 * switch and a grid of layer toggles, and sends each choice both into LayerSettings and onto the
 * map through mainView. initView binds the views, restores the settings from the fragment
 * arguments and then calls setupRecyclerView, updateSkinModeVisibility and initData in that order.
 * initData creates the LayerMapAdapter, and the grid setup that setupRecyclerView posts attaches
 * it later. Toggles in the grid come back through onLayerTypeChanged, which stores the new state
 * and then applies it to the map. The fragment listens to SettingManager from initView until
 * onDestroy, so skin changes made elsewhere reach these views.
 */
package com.tencent.navibiz.layer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;
import app.device3.ScreenAdapter2;
import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import app.util.AppUtils2;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.search.SpaceBetweenItemDecoration;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.widget.CustomFontTextView;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;

import com.bumptech.glide.Glide;

public class LayerFragment extends BaseNavibizFragment implements View.OnClickListener, SettingManager.SettingChangeListener {


    public LinearLayout skinModeLayout;
    public CustomFontTextView skinModeText;
    public RecyclerView mapRecycler;
    public View backButton;
    public LinearLayout autoModeLayout;
    public LinearLayout dayModeLayout;
    public LinearLayout nightModeLayout;

    public LinearLayout modeContentLayout;
    public ConstraintLayout standardModeLayout;
    public ConstraintLayout satelliteModeLayout;
    public TextView modeTitleText;
    public View firstLineView;
    public View secondLineView;

    /**
     * Created in initData and null before then, which is why onThemeUpdate checks it; the grid
     * gets it only when the posted setupMapGrid runs.
     */
    public LayerMapAdapter mapAdapter;
    public ImageView standardModeIcon;
    public ImageView satelliteModeIcon;

    /**
     * Built when the fragment is constructed, so restoreState in initView can use it at once; skin
     * reads and writes and every layer toggle go through this object.
     */
    public LayerSettings settings = new DefaultLayerSettings();
    /**
     * Set in initView to the fragment arguments, or to a new empty Bundle when there are none, so
     * restoreState never receives null.
     */
    public Bundle arguments;


    /**
     * @return persistent fragment tag
     */
    @Override
    public String getFragmentTag() {
        return "LayerFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layer;
    }

    @Override
    public int getShowAreaType() {
        // Returns area type 1 for a portrait bottom card and 0 in every other case.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public void initView(View view) {
        // Runs first because it replaces the width in the root view's layout params before any
        // child views are looked up.
        updateCardWidth();

        skinModeText = view.findViewById(R.id.tv_layer_skin_mode);
        skinModeLayout = view.findViewById(R.id.ll_layer_skin_mode);
        mapRecycler = view.findViewById(R.id.rv_layer_map);
        autoModeLayout = view.findViewById(R.id.fl_layer_auto_mode);
        dayModeLayout = view.findViewById(R.id.fl_layer_day_mode);
        nightModeLayout = view.findViewById(R.id.fl_layer_night_mode);

        // Registers spoken labels on the three skin buttons; the day and night labels each hold
        // several phrases separated by semicolons.
        AccessibilityHelper.addAccessibility(autoModeLayout, "\u81ea\u52a8\u5207\u6362");
        AccessibilityHelper.addAccessibility(dayModeLayout,
                "\u767d\u5929\u6a21\u5f0f;\u9009\u62e9\u767d\u5929\u6a21\u5f0f;\u5207\u6362\u767d\u5929\u6a21\u5f0f");
        AccessibilityHelper.addAccessibility(nightModeLayout,
                "\u9ed1\u591c\u6a21\u5f0f;\u9009\u62e9\u9ed1\u591c\u6a21\u5f0f;\u5207\u6362\u9ed1\u591c\u6a21\u5f0f");

        modeTitleText = view.findViewById(R.id.tv_layer_mode_title);
        modeContentLayout = view.findViewById(R.id.ll_layer_mode_content);
        standardModeLayout = view.findViewById(R.id.fl_layer_standard_mode);
        satelliteModeLayout = view.findViewById(R.id.fl_layer_satellite_mode);

        AccessibilityHelper.addAccessibility(standardModeLayout,
                "\u6807\u51c6\u5730\u56fe;\u9009\u62e9\u6807\u51c6\u5730\u56fe;\u5207\u6362\u6807\u51c6\u5730\u56fe");
        AccessibilityHelper.addAccessibility(satelliteModeLayout,
                "\u536b\u661f\u5730\u56fe;\u9009\u62e9\u536b\u661f\u5730\u56fe;\u5207\u6362\u536b\u661f\u5730\u56fe");

        firstLineView = view.findViewById(R.id.view_line_first);
        secondLineView = view.findViewById(R.id.view_line_second);

        // The auto-mode label comes from the skin update manager at run time rather than from the
        // layout.
        String autoText = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().getAutoModeSkinText();
        TextView autoModeText = view.findViewById(R.id.tv_layer_auto_mode);
        autoModeText.setText(autoText);

        autoModeLayout.setOnClickListener(this);
        dayModeLayout.setOnClickListener(this);
        nightModeLayout.setOnClickListener(this);
        standardModeLayout.setOnClickListener(this);
        satelliteModeLayout.setOnClickListener(this);

        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        this.arguments = getArguments() != null? getArguments() : new Bundle();
        // Must run before initData, which reads the skin mode back from these settings to mark the
        // selected button.
        settings.restoreState(arguments);

        standardModeIcon = view.findViewById(R.id.layer_standard_mode);
        satelliteModeIcon = view.findViewById(R.id.layer_satellite_mode);
        // Needs both icon views found first, because Glide loads straight into them.
        loadModeIcons();

        ViewConfigInfo viewConfig2 = getViewConfig2();
        // A missing config leaves the map-mode section visible; only a config whose showSatellite
        // is false hides the title and both mode buttons.
        if (viewConfig2 != null && !viewConfig2.showSatellite) {
            modeTitleText.setVisibility(View.GONE);
            modeContentLayout.setVisibility(View.GONE);
        }

        // This order matters: setupRecyclerView only posts the adapter attach, and initData
        // assigns mapAdapter before that posted task runs on the main thread.
        setupRecyclerView();
        updateSkinModeVisibility();
        initData();

        // Paired with removeListener in onDestroy; while registered, onSettingChanged reacts to
        // outside skin changes.
        SettingManager.getInstance().addListener(this);
    }

    @Override
    public boolean isShowCityActivity() {
        return SettingManager.LayerSettings.isCityActivityLayer();
    }

    /**
     * Landscape builds a wrap/match card whose root is a fixed dp_580 wide; portrait builds a
     * full-screen card whose root matches its parent. Both add the global shadow and turn off the
     * default edge space.
     */
    public final void updateCardWidth() {
        if (isLandScape()) {
            CardWidthType cardWidthType = CardWidthType.buildWrapMatchCard().addAutoGlobalShadow(true,true).addDefaultCardEdgeSpace(false).build();
            setCardWidthType(cardWidthType);
            this.mRootView.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_580);
        } else {
            CardWidthType cardWidthType = CardWidthType.buildFullScreenCard().addAutoGlobalShadow(true,true).addDefaultCardEdgeSpace(false).build();
            setCardWidthType(cardWidthType);
            this.mRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Loads both map-mode previews at the dp_150 by dp_120 size with dp_30 rounded corners; it is
     * called again from onThemeUpdate.
     */
    public final void loadModeIcons() {
        int layerModeIconWidth = getResources().getDimensionPixelOffset(R.dimen.dp_150);
        int layerModeIconHeight = getResources().getDimensionPixelOffset(R.dimen.dp_120);
        int layerModeIconRound = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        Glide.with(this)
                .load(R.drawable.ic_layer_mode_standard)
                .override(layerModeIconWidth, layerModeIconHeight)
                .apply(new RequestOptions().transform(new RoundedCorners(layerModeIconRound)))
                .into(standardModeIcon);
        Glide.with(this)
                .load(R.drawable.ic_layer_mode_statlite)
                .override(layerModeIconWidth, layerModeIconHeight)
                .apply(new RequestOptions().transform(new RoundedCorners(layerModeIconRound)))
                .into(satelliteModeIcon);
    }

    /**
     * Shared by button clicks and onSettingChanged; the buttons are redrawn only when setSkinMode
     * reports a change, so choosing the mode that is already set does nothing.
     */
    public final void onSkinModeSelected(int skinMode) {
        boolean isSkinModeChanged = applySkinMode(skinMode);
        if (!isSkinModeChanged) {
            return;
        }
        updateSkinModeViews(skinMode);
    }

    /**
     * The only place in this class that writes the skin mode; its boolean result decides whether
     * onSkinModeSelected redraws.
     */
    public boolean applySkinMode(int skinMode) {
        return settings.setSkinMode(skinMode);
    }

    // 1: 自动, 2: 白天, 3: 黑夜
    public final void updateSkinModeViews(int skinMode) {
        // Exactly one of the three buttons is marked selected. Auto shows only the second divider,
        // day hides both and night shows only the first. Any other value leaves the views as they
        // are.
        switch (skinMode) {
            case 1:
                AppUtils2.setViewSelectedRecursive(autoModeLayout, true);
                AppUtils2.setViewSelectedRecursive(dayModeLayout, false);
                AppUtils2.setViewSelectedRecursive(nightModeLayout, false);

                firstLineView.setVisibility(View.INVISIBLE);
                secondLineView.setVisibility(View.VISIBLE);
                break;

            case 2:
                AppUtils2.setViewSelectedRecursive(autoModeLayout, false);
                AppUtils2.setViewSelectedRecursive(dayModeLayout, true);
                AppUtils2.setViewSelectedRecursive(nightModeLayout, false);

                firstLineView.setVisibility(View.INVISIBLE);
                secondLineView.setVisibility(View.INVISIBLE);
                break;
            case 3:
                AppUtils2.setViewSelectedRecursive(autoModeLayout, false);
                AppUtils2.setViewSelectedRecursive(dayModeLayout, false);
                AppUtils2.setViewSelectedRecursive(nightModeLayout, true);

                firstLineView.setVisibility(View.VISIBLE);
                secondLineView.setVisibility(View.INVISIBLE);
                break;

        }
    }

    public final void setupRecyclerView() {
        // 竖屏时按屏幕宽度（dp）计算列数，最多 10 列
        int spanCount = isLandScape() ? 4
                : Math.min((ScreenAdapter2.getScreenWidthDp() - 60) / 134, 10);
        // Worked values: landscape always gives 4 columns; a 600 dp portrait screen gives (600 -
        // 60) / 134 = 4, and a 1500 dp one gives 10 after the cap.
        mapRecycler.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

        int finalSpanCount = spanCount;
        // Posting waits until the list has been laid out, so getWidth in setupMapGrid returns the
        // real width and not 0.
        mapRecycler.post(() -> setupMapGrid(finalSpanCount, 110));
    }

    /**
     * Converts the measured list width from pixels to dp and passes it, with the span count and an
     * edge width of 110, to the spacing decoration. The adapter is attached only here, so the grid
     * stays empty until this runs.
     */
    private void setupMapGrid(int spanCount, int edgeSpaceWidth) {
        int dimension = (int) DisplayUtil.pxToDip(getContext(), mapRecycler.getWidth());
        SpaceBetweenItemDecoration spaceItemDecoration =
                new SpaceBetweenItemDecoration(getContext(), dimension, spanCount, edgeSpaceWidth);
        mapRecycler.addItemDecoration(spaceItemDecoration);
        mapRecycler.setAdapter(mapAdapter);
    }

    public final void initData() {
        // The adapter builds its rows and reads each row's selection at construction, so the list
        // content is fixed here.
        mapAdapter = new LayerMapAdapter(getContext(), mainView);
        mapAdapter.setListener(LayerFragment.this::onLayerTypeChanged);

        updateSkinModeViews(settings.getSkinMode());

        // Must come after the adapter is created, because updateMapModeViews calls into
        // mapAdapter; that call also works out which rows start greyed out.
        updateMapModeViews(SettingManager.LayerSettings.isModeLayer());
    }

    /**
     * Marks exactly one of the two mode buttons as selected and passes the mode to the adapter,
     * which recomputes the disabled rows but does not redraw them.
     */
    public final void updateMapModeViews(boolean isSatellite) {
        AppUtils2.setViewSelectedRecursive(standardModeLayout, !isSatellite);
        AppUtils2.setViewSelectedRecursive(satelliteModeLayout, isSatellite);
        mapAdapter.setSatelliteMode(isSatellite);
    }

    public final void updateSkinModeVisibility() {
        // The settings object decides this; the title and the button row are hidden together.
        boolean visible = settings.isSkinModeVisible();
        skinModeText.setVisibility(visible ? View.VISIBLE : View.GONE);
        skinModeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each branch logs an operation summary before acting; the three skin buttons map to modes
        // 1, 2 and 3, and the two map buttons pass false or true.
        int id = v.getId();
        if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            mainView.popBackView();
        } else if (id == R.id.fl_layer_auto_mode) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DAY_NIGHT_MODE);
            onSkinModeSelected(1);
        } else if (id == R.id.fl_layer_day_mode) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DAY_NIGHT_MODE);
            onSkinModeSelected(2);
        } else if (id == R.id.fl_layer_night_mode) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DAY_NIGHT_MODE);
            onSkinModeSelected(3);
        } else if (id == R.id.fl_layer_standard_mode) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_MAP_MODE);
            switchMapMode(false);
        } else if (id == R.id.fl_layer_satellite_mode) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_MAP_MODE);
            switchMapMode(true);
        }
    }

    public final void switchMapMode(boolean isSatellite) {
        // The choice is kept where the pages read it (isModeLayer), as the card's layers are; the
        // map is switched first, then the button highlights and the adapter's disabled flags are
        // updated to match.
        SettingManager.LayerSettings.setModeLayer(isSatellite, false);
        mainView.setSatelliteMode(isSatellite, true);
        updateMapModeViews(isSatellite);

        //开启卫星模式时，[树木植被]、[地形地貌] 需要置灰
        mapAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the row whose selection the adapter has already flipped, so type.isSelect() is the
     * new state. Each branch stores that state in settings first and then applies it to the map
     * only when mainView is set.
     */
    private void onLayerTypeChanged(LayerMapAdapter.LayerMapType type) {
        if (type == LayerMapAdapter.LayerMapType.RoadCondition) {
            settings.setRoadConditionSelected(type);
            if (mainView != null) {
                mainView.setRealTimeTraffic(type.isSelect());
            }
        } else if (type == LayerMapAdapter.LayerMapType.Traffic) {
            settings.setTrafficSelected(type);

            if (mainView != null) {
                if (type.isSelect()) {
                    mainView.showTrafficEventIcon();
                } else {
                    mainView.hideTrafficEventIcon();
                    // Turning traffic events off also clears the map view cache when a map view is
                    // present.
                    if (mapView != null) {
                        mapView.clearCache();
                    }
                }
            }
        } else if (type == LayerMapAdapter.LayerMapType.Tree) {
            settings.setTreeSelected(type);
            if (mainView != null) {
                mainView.getIMapView().getMapStatusController().setDefaultTreeLayerEnable(type.isSelect());
            }
        } else if (type == LayerMapAdapter.LayerMapType.Dem) {
            settings.setDemSelected(type);
            if (mainView != null) {
                mainView.getIMapView().setBuildingVisible(type.isSelect());
            }
        } else if (type == LayerMapAdapter.LayerMapType.Earth) {
            settings.setEarthSelected( type);

            if (mainView != null) {
                // With the 3D earth on, zoom may go down to level 1; with it off the floor is 3.
                // For example, if getMapState returns 2 when the earth is turned off, the level is
                // set to 3.0.
                mainView.getIMapView().setMinScaleLevel(type.isSelect() ? 1 : 3);
                mainView.getIMapView().setGlobeEnable(type.isSelect());

                // 如果关闭 3D地球图层，并且当前地图等级小于 3 时，需要把地图等级设置为 3
                if (!type.isSelect() && mainView.getIMapView().getMapState() < 3) {
                    mainView.getIMapView().setScaleLevel(3.0F, null);
                }
            }
        } else if (type == LayerMapAdapter.LayerMapType.Favorite) {
            settings.setFavoriteSelected(type);
            if (mainView != null) {
                if (type.isSelect()) {
                    mainView.showFavoriteMarkerLayer();
                } else {
                    mainView.hideFavoriteMarkerLayer();
                }
            }
        } else if (type == LayerMapAdapter.LayerMapType.CityActivity) {
            settings.setCityActivitySelected( type);
            if (mainView != null) {
                if (type.isSelect()) {
                    mainView.showCityActivityLayer();
                } else {
                    mainView.hideCityActivityLayer();
                }
            }

            // 开启城市活动图层的同时，[地形地貌] 图层需要置灰
            mapAdapter.setCityActivityOn(type.isSelect());
            // Rebinding is needed because a disabled row swaps its click handler and alpha only in
            // onBindViewHolder.
            mapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, then lets the settings object finish through
        // onStop.
        SettingManager.getInstance().removeListener(this);
        settings.onStop();
    }

    @Override
    public void onSettingChanged(String key) {
        // Only the "skin_mode" key is handled; the current value is read back from settings and
        // goes through the same path as a button click.
        if (key.equals("skin_mode")) {
            int skin = settings.getSkinMode();
            onSkinModeSelected(skin);
        }
    }

    /**
     * May be called from any thread; the refresh is posted so the adapter is only touched on the
     * UI thread.
     */
    public void refreshAdapterOnUi() {
        uiHandler.postToUIThread(this::refreshMapAdapter);
    }

    private void refreshMapAdapter() {
        // Re-reads every row's selection from the adapter's own settings and rebinds the list.
        mapAdapter.refreshSelection();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // The check covers theme changes that arrive before initData has created the adapter;
        // rebinding reloads each row icon.
        if (mapAdapter != null) {
            mapAdapter.notifyDataSetChanged();
        }
        loadModeIcons();
    }



    /**
     * Returns the "view_config" entry from the adapter service's config manager; a null result
     * keeps the satellite section visible.
     */
    private ViewConfigInfo getViewConfig2() {
        ViewConfigInfo bean = (ViewConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("view_config", ViewConfigInfo.class);
        return bean;
    }
}
