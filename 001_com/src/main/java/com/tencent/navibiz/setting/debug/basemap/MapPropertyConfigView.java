/*
 * A debug panel that shows a map rendering configuration as check boxes, switches, a mode radio
 * group and four frame-rate text fields, and sends user edits to a presenter. The constructor
 * inflates the layout and creates a MapPropertyPresenter that reports back to this view. bindViews
 * then looks up each widget field, attaches listeners and calls presenter.initData. Edits leave
 * through presenter setters. Configurations come back through onConfigApplied, which refreshes the
 * widgets, picks the mode button from the presenter's layer count, enables or disables the
 * editable controls, reconciles the stored skybox mode and then notifies the registered
 * MapPropertyConfigListener. onConfigChanged only forwards frame-rate updates to that listener.
 */
package com.tencent.navibiz.setting.debug.basemap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.BuildingInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navicommon.widget.SwitchView;

import app.debug2.MapSettingsCallback;
import app.debug2.MapPropertyListener;
import app.debug2.MapPropertyPresenter;

/**
 * 设置服务性能配置视图。
 *
 */
public class MapPropertyConfigView extends FrameLayout
        implements MapPropertyListener, View.OnClickListener {
    /**
     * Created in the constructor as a MapPropertyPresenter that has this view as its listener. The
     * widget listeners, the mode radio group and the save button all route changes through it, and
     * onConfigApplied reads its layer count to choose the mode button.
     */
    public MapSettingsCallback presenter;
    /**
     * Stays null until setMapPropertyConfigListener is called, which can only happen after the
     * constructor has returned. Both callbacks check it for null, so any configuration applied
     * while the constructor runs is not forwarded to it.
     */
    public MapPropertyConfigListener configListener;

    /**
     * 性能模式
     */
    public RadioGroup propertyModeGroup;

    /**
     * 树木
     */
    public CheckBox streetTreeHighCheckBox;
    public CheckBox streetTreeMiddleCheckBox;
    public CheckBox streetTreeLowCheckBox;
    /**
     * The region-tree boxes get no listener in bindViews and are not covered by
     * setSwitchViewIsEnable. They only mirror the region tree info in onConfigApplied.
     */
    public CheckBox regionTreeHighCheckBox;
    public CheckBox regionTreeMiddleCheckBox;
    public CheckBox regionTreeLowCheckBox;

    /**
     * 农田
     */
    public CheckBox hqFarmlandCheckBox;
    /**
     * The farmland boxes are display only. onConfigApplied fills them from farmLandInfo and no
     * listener writes them back to the presenter.
     */
    public CheckBox hqHaystackScarecrowCheckBox;

    /**
     * 车道线
     */
    public CheckBox naviSceneNaviRoadCheckBox;
    /**
     * The lane boxes cross navigation scene and normal scene with navigation road and other road.
     * They are filled from laneInfo in onConfigApplied and have no listeners.
     */
    public CheckBox naviSceneOtherRoadCheckBox;
    public CheckBox otherSceneNaviRoadCheckBox;
    public CheckBox otherSceneOtherRoadCheckBox;

    /**
     * 精品楼
     */
    public CheckBox hqRoundCheckBox;

    /**
     * Each building group is one parent box plus top, center and bottom boxes. onConfigApplied
     * checks the parent when that group's info object is non-null and clears all four boxes when
     * it is null.
     */
    public CheckBox hqRoundTopCheckBox;

    public CheckBox hqRoundCenterCheckBox;

    public CheckBox hqRoundBottomCheckBox;


    public CheckBox hqRectCheckBox;

    public CheckBox hqRectTopCheckBox;

    public CheckBox hqRectCenterCheckBox;

    public CheckBox hqRectBottomCheckBox;

    /**
     * 普通楼
     */
    public CheckBox lqRoundCheckBox;
    public CheckBox lqRoundTopCheckBox;
    public CheckBox lqRoundCenterCheckBox;
    public CheckBox lqRoundBottomCheckBox;

    public CheckBox lqRectCheckBox;
    public CheckBox lqRectTopCheckBox;
    public CheckBox lqRectCenterCheckBox;
    public CheckBox lqRectBottomCheckBox;

    /**
     * 通用模型
     */
    public CheckBox ferrisCheckBox;
    /**
     * The common-model boxes are written only when commonModelInfo is non-null. Otherwise they
     * keep whatever state an earlier configuration left on them.
     */
    public CheckBox lighthouseCheckBox;
    public CheckBox metroCheckBox;
    public CheckBox gasStationCheckBox;

    public CheckBox chargingStationCheckBox;
    public CheckBox repairStationCheckBox;
    public CheckBox parkingSignpostCheckBox;
    public CheckBox busStationCheckBox;

    /**
     * Unlike every other switch, this one gets its listener only after presenter.initData has run
     * in bindViews.
     */
    public SwitchView dotStyleSwitch;

    /**
     * Each switch from here down gets a listener in bindViews that forwards its new state to one
     * presenter setter. These listeners are attached before presenter.initData runs.
     */
    public SwitchView buildingLayerSwitch;
    public SwitchView l3BuildingSwitch;
    public SwitchView landMarkSwitch;
    public SwitchView extEffectSwitch;
    public SwitchView buildingWallSwitch;
    public SwitchView roofLineSwitch;
    public SwitchView globalShadowSwitch;
    public SwitchView buildingLightSwitch;
    public SwitchView demSwitch;
    public SwitchView cityActivitySwitch;
    public SwitchView aoiSwitch;
    public SwitchView poi3dSwitch;
    public SwitchView roadNameTranslucentSwitch;
    public SwitchView dynamicSkyboxSwitch;
    public SwitchView pedestrianOverpassSwitch;
    public SwitchView bridgeSwitch;
    public SwitchView parkingSwitch;
    public SwitchView translucentBuildingSwitch;
    public SwitchView roadLightModelSwitch;
    public SwitchView worldMapSwitch;
    public SwitchView trafficSignPoleSwitch;
    public SwitchView highwayGantrySwitch;
    public SwitchView indoorFloorTransitionSwitch;
    public SwitchView outdoorLightSwitch;
    public SwitchView outdoorSsaoSwitch;
    public SwitchView outdoorReflectionSwitch;
    public SwitchView globalMapSwitch;
    public SwitchView particleSwitch;
    public SwitchView indoorReflectionSwitch;
    public SwitchView indoorSsaoSwitch;
    public SwitchView indoorLightSwitch;
    public SwitchView speedCameraModelSwitch;
    public SwitchView ancientBuildingModelSwitch;
    public SwitchView pedestrianGuardrailSwitch;
    public SwitchView medianBarrierSwitch;

    /**
     * The frame-rate fields. onConfigApplied writes numbers into them as text, and the save button
     * sends their raw text to presenter.setCityInfo without parsing it here.
     */
    public EditText mainFrameEdit;
    public EditText naviFollowFrameEdit;
    public EditText naviOperateFrameEdit;
    public EditText junctionMapFrameEdit;

    /**
     * The only control that uses this view's OnClickListener. It is disabled together with the
     * other editable controls while a fixed mode is selected.
     */
    public Button saveButton;

    /**
     * Chains to the three-argument constructor with no attributes and style 0.
     */
    public MapPropertyConfigView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor with default style 0.
     */
    public MapPropertyConfigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The steps must run in this order. The layout has to be inflated before bindViews calls
     * findViewById, or every lookup returns null. The presenter has to exist before bindViews,
     * because its listeners and its initData call use it.
     */
    public MapPropertyConfigView(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_map_property_config, this);
        // The presenter receives this view as its MapPropertyListener, so the configurations it
        // produces arrive in onConfigApplied and onConfigChanged below.
        presenter = new MapPropertyPresenter(this);
        bindViews();
    }

    /**
     * 添加子模块回调监听。
     *
     * @param configListener 回调
     */
    public void setMapPropertyConfigListener(MapPropertyConfigListener configListener) {
        // Replaces any earlier listener. Passing null stops forwarding from both onConfigApplied
        // and onConfigChanged.
        this.configListener = configListener;
    }

    /**
     * Called once from the constructor after inflation. Widgets are looked up first and every
     * switch but the dot-style one gets its listener. Then presenter.initData runs. Only after
     * that do the mode group, the three street-tree boxes and the dot-style switch get their
     * listeners.
     */
    public final void bindViews() {
        propertyModeGroup = findViewById(R.id.rg_property_mode);
        streetTreeHighCheckBox = findViewById(R.id.cb_street_tree_high);
        streetTreeMiddleCheckBox = findViewById(R.id.cb_street_tree_middle);
        streetTreeLowCheckBox = findViewById(R.id.cb_street_tree_low);
        regionTreeHighCheckBox = findViewById(R.id.cb_region_tree_high);
        regionTreeMiddleCheckBox = findViewById(R.id.cb_region_tree_middle);
        regionTreeLowCheckBox = findViewById(R.id.cb_region_tree_low);

        hqFarmlandCheckBox = findViewById(R.id.cb_hq_farmland);
        hqHaystackScarecrowCheckBox = findViewById(R.id.cb_hq_haystack_scarecrow);

        naviSceneNaviRoadCheckBox = findViewById(R.id.cb_navi_scene_navi_road);
        naviSceneOtherRoadCheckBox = findViewById(R.id.cb_navi_scene_other_road);
        otherSceneNaviRoadCheckBox = findViewById(R.id.cb_other_scene_navi_road);
        otherSceneOtherRoadCheckBox = findViewById(R.id.cb_other_scene_other_road);

        hqRoundCheckBox = findViewById(R.id.cb_hq_round);
        hqRoundTopCheckBox = findViewById(R.id.cb_hq_round_top);
        hqRoundCenterCheckBox = findViewById(R.id.cb_hq_round_center);
        hqRoundBottomCheckBox = findViewById(R.id.cb_hq_round_bottom);
        hqRectCheckBox = findViewById(R.id.cb_hq_rect);
        hqRectTopCheckBox = findViewById(R.id.cb_hq_rect_top);
        hqRectCenterCheckBox = findViewById(R.id.cb_hq_rect_center);
        hqRectBottomCheckBox = findViewById(R.id.cb_hq_rect_bottom);

        lqRoundCheckBox = findViewById(R.id.cb_lq_round);
        lqRoundTopCheckBox = findViewById(R.id.cb_lq_round_top);
        lqRoundCenterCheckBox = findViewById(R.id.cb_lq_round_center);
        lqRoundBottomCheckBox = findViewById(R.id.cb_lq_round_bottom);
        lqRectCheckBox = findViewById(R.id.cb_lq_rect);
        lqRectTopCheckBox = findViewById(R.id.cb_lq_rect_top);
        lqRectCenterCheckBox = findViewById(R.id.cb_lq_rect_center);
        lqRectBottomCheckBox = findViewById(R.id.cb_lq_rect_bottom);
        ferrisCheckBox = findViewById(R.id.cb_ferris);
        lighthouseCheckBox = findViewById(R.id.cb_lighthouse);
        metroCheckBox = findViewById(R.id.cb_metro);
        gasStationCheckBox = findViewById(R.id.cb_gas_station);

        chargingStationCheckBox = findViewById(R.id.cb_charge_station);
        repairStationCheckBox = findViewById(R.id.cb_repair_station);
        parkingSignpostCheckBox = findViewById(R.id.cb_parking_signpost);
        busStationCheckBox = findViewById(R.id.cb_bus_station);
        dotStyleSwitch = findViewById(R.id.sv_dot_style);

        buildingLayerSwitch = findViewById(R.id.sv_building_layer);
        // The anonymous listener alone decides which presenter setter a switch drives. To change
        // what a switch controls, change its listener here; renaming the field or the view id does
        // not affect it.
        buildingLayerSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowParking(isChecked);
            }
        });
        l3BuildingSwitch = findViewById(R.id.sv_l3_building);
        l3BuildingSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowBusStop(isChecked);
            }
        });
        landMarkSwitch = findViewById(R.id.sv_land_mark);
        landMarkSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowAirport(isChecked);
            }
        });
        extEffectSwitch = findViewById(R.id.sv_ext_Effect);
        extEffectSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowSubway(isChecked);
            }
        });
        buildingWallSwitch = findViewById(R.id.sv_wall);
        buildingWallSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowTunnelLabel(isChecked);
            }
        });
        roofLineSwitch = findViewById(R.id.sv_roof_line);
        roofLineSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowWaterArea(isChecked);
            }
        });
        globalShadowSwitch = findViewById(R.id.sv_global_shadow);
        globalShadowSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowNightLights(isChecked);
            }
        });
        buildingLightSwitch = findViewById(R.id.sv_building_light);
        buildingLightSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowTrafficLabel(isChecked);
            }
        });
        demSwitch = findViewById(R.id.sv_dem);
        demSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowRoadName(isChecked);
            }
        });
        cityActivitySwitch = findViewById(R.id.sv_city_activity);
        cityActivitySwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowPoiLabel(isChecked);
            }
        });
        aoiSwitch = findViewById(R.id.sv_aoi);
        aoiSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowSpeedLimit(isChecked);
            }
        });
        poi3dSwitch = findViewById(R.id.sv_poi);
        poi3dSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowRepair(isChecked);
            }
        });
        roadNameTranslucentSwitch = findViewById(R.id.sv_road_name_translucent);
        roadNameTranslucentSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowSignal(isChecked);
            }
        });
        dynamicSkyboxSwitch = findViewById(R.id.sv_dynamic_skybox);
        dynamicSkyboxSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowTreeLayer(isChecked);
            }
        });
        pedestrianOverpassSwitch = findViewById(R.id.sv_pedestrian_overpass);
        pedestrianOverpassSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowGreenArea(isChecked);
            }
        });
        bridgeSwitch = findViewById(R.id.sv_bridge);
        bridgeSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowShadow(isChecked);
            }
        });
        parkingSwitch = findViewById(R.id.sv_parking);
        parkingSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowParkingLot(isChecked);
            }
        });
        translucentBuildingSwitch = findViewById(R.id.sv_translucent_building);
        translucentBuildingSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowBuildingFrame(isChecked);
            }
        });
        roadLightModelSwitch = findViewById(R.id.sv_road_light_model);
        roadLightModelSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowCharging(isChecked);
            }
        });
        worldMapSwitch = findViewById(R.id.sv_world_map);
        worldMapSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowLaneArrow(isChecked);
            }
        });
        trafficSignPoleSwitch = findViewById(R.id.sv_traffic_sign_pole);
        trafficSignPoleSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowPark(isChecked);
            }
        });
        highwayGantrySwitch = findViewById(R.id.sv_highway_gantry);
        highwayGantrySwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowRailway(isChecked);
            }
        });
        indoorFloorTransitionSwitch = findViewById(R.id.sv_indoor_floor_transition);
        indoorFloorTransitionSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowHospital(isChecked);
            }
        });
        outdoorLightSwitch = findViewById(R.id.sv_outdoor_light);
        outdoorLightSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowSchool(isChecked);
            }
        });
        outdoorSsaoSwitch = findViewById(R.id.sv_outdoor_ssao);
        outdoorSsaoSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowCoastline(isChecked);
            }
        });
        outdoorReflectionSwitch = findViewById(R.id.sv_outdoor_reflection);
        outdoorReflectionSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowBorder(isChecked);
            }
        });
        globalMapSwitch = findViewById(R.id.sv_global_map);
        globalMapSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowCrosswalkLine(isChecked);
            }
        });
        particleSwitch = findViewById(R.id.sv_particle);
        particleSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowFerry(isChecked);
            }
        });
        indoorReflectionSwitch = findViewById(R.id.sv_indoor_reflection);
        indoorReflectionSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowHotel(isChecked);
            }
        });
        indoorSsaoSwitch = findViewById(R.id.sv_indoor_ssao);
        indoorSsaoSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowGasStation(isChecked);
            }
        });
        indoorLightSwitch = findViewById(R.id.sv_indoor_light);
        indoorLightSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowBuildingTop(isChecked);
            }
        });
        speedCameraModelSwitch = findViewById(R.id.sv_speed_camera_model);
        speedCameraModelSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowOverpass(isChecked);
            }
        });
        ancientBuildingModelSwitch = findViewById(R.id.sv_ancient_building_model);
        ancientBuildingModelSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowCamera(isChecked);
            }
        });
        pedestrianGuardrailSwitch = findViewById(R.id.sv_pedestrianGuardrail);
        pedestrianGuardrailSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowLandmark(isChecked);
            }
        });

        medianBarrierSwitch = findViewById(R.id.sv_medianBarrier);
        medianBarrierSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowGrid(isChecked);
            }
        });

        // The edit fields get no listeners. Their text reaches the presenter only when the save
        // button is clicked.
        mainFrameEdit = findViewById(R.id.et_main_frame);
        naviFollowFrameEdit = findViewById(R.id.et_navi_follow_frame);
        naviOperateFrameEdit = findViewById(R.id.et_navi_operate_frame);
        junctionMapFrameEdit = findViewById(R.id.et_junction_map_frame);

        saveButton = findViewById(R.id.btn_save);
        // This view is the click listener, so onClick must tell the saving click apart by view id.
        saveButton.setOnClickListener(this);

        // The listeners registered below are not yet attached while initData runs, so state set on
        // those widgets during that call is not sent back to the presenter. The switches above
        // already have their listeners at this point.
        presenter.initData();
        // The lambda routes to onModeChecked. RadioGroup.check in onConfigApplied also fires this
        // listener whenever the checked button changes, so a mode applied from a configuration is
        // sent back to the presenter as a display mode.
        propertyModeGroup.setOnCheckedChangeListener(
                (radioGroup, checkId) -> onModeChecked(radioGroup, checkId));
        streetTreeHighCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The street-tree boxes map high, middle and low to layer indexes 0, 1 and
                        // 2. CheckBox.setChecked in onConfigApplied also fires these listeners
                        // whenever the checked state actually changes.
                        presenter.setLayerVisible(0, isChecked);
                    }
                });
        streetTreeMiddleCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        presenter.setLayerVisible(1, isChecked);
                    }
                });
        streetTreeLowCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        presenter.setLayerVisible(2, isChecked);
                    }
                });
        // Attached after initData, like the mode group and the street-tree boxes, so whatever
        // initData does to this switch is not sent back to the presenter.
        dotStyleSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                presenter.setShowContour(isChecked);
            }
        });
    }

    /**
     * 性能模式修改
     */
    private void onModeChecked(RadioGroup radioGroup, int checkId) {
        // Maps the mode buttons to display modes: high gives 3, middle 1, low 2 and free 0. An id
        // outside these four sends nothing. The radioGroup argument is not used.
        if (checkId == R.id.rb_high_mode) {
            presenter.setDisplayMode(3);
        } else if (checkId == R.id.rb_middle_mode) {
            presenter.setDisplayMode(1);
        } else if (checkId == R.id.rb_low_mode) {
            presenter.setDisplayMode(2);
        } else if (checkId == R.id.rb_free_mode) {
            presenter.setDisplayMode(0);
        }
    }

    @Override
    public void onClick(View v) {
        // The view is registered as click listener only on the save button, so any other id falls
        // through and does nothing.
        int id = v.getId();
        if (id == R.id.btn_save) {
            // Text is read exactly as typed. An empty field yields an empty string, and any
            // parsing or validation is left to presenter.setCityInfo.
            String mainFrameEditText = mainFrameEdit.getText().toString();
            String naviFollowFrameEditText = naviFollowFrameEdit.getText().toString();
            String naviOperateFrameEditText = naviOperateFrameEdit.getText().toString();
            String junctionMapFrameEditText = junctionMapFrameEdit.getText().toString();
            // The arguments go in the order main, navigation follow, navigation operate, junction
            // map. This matches onConfigApplied, which fills the same fields from frameRate,
            // naviImmersiveStateFrameRate, naviOperationStateFrameRate and junctionMapFrameRate.
            presenter.setCityInfo(mainFrameEditText, naviFollowFrameEditText,
                    naviOperateFrameEditText, junctionMapFrameEditText);
        }
    }

    /**
     * Copies a configuration into the widgets in this order: trees, farmland, lanes, buildings,
     * common models, switches, frame-rate fields, mode, skybox. It forwards the configuration to
     * configListener last, so the listener sees a panel that is already updated. treeLayerInfo,
     * farmLandInfo, laneInfo and buildingInfo are dereferenced without checks and must be
     * non-null. commonModelInfo may be null.
     */
    @Override
    public void onConfigApplied(MapPropertyConfigInfo configInfo, boolean needReset) {
        // Writing the three street-tree boxes can call back into the presenter through
        // setLayerVisible when their checked state changes. The region-tree boxes that follow have
        // no listeners.
        streetTreeHighCheckBox.setChecked(configInfo.treeLayerInfo.getStreetTreeInfo().isHigh());
        streetTreeMiddleCheckBox
                .setChecked(configInfo.treeLayerInfo.getStreetTreeInfo().isMiddle());
        streetTreeLowCheckBox.setChecked(configInfo.treeLayerInfo.getStreetTreeInfo().isLow());
        regionTreeHighCheckBox.setChecked(configInfo.treeLayerInfo.getRegionTreeInfo().isHigh());
        regionTreeMiddleCheckBox
                .setChecked(configInfo.treeLayerInfo.getRegionTreeInfo().isMiddle());
        regionTreeLowCheckBox.setChecked(configInfo.treeLayerInfo.getRegionTreeInfo().isLow());
        // Both farmland flags are read straight from farmLandInfo with no null check on it.
        hqFarmlandCheckBox.setChecked(configInfo.farmLandInfo.isHqFarmLand());
        hqHaystackScarecrowCheckBox.setChecked(configInfo.farmLandInfo.isHqHaystackScarecrow());
        // The navigation-scene and normal-scene lane info objects are each read twice, once for
        // the navigation road flag and once for the other road flag.
        naviSceneNaviRoadCheckBox.setChecked(configInfo.laneInfo.getNaviSceneLaneInfo()
                .isNaviRoadEnable());
        naviSceneOtherRoadCheckBox.setChecked(configInfo.laneInfo.getNaviSceneLaneInfo()
                .isOtherRoadEnable());
        otherSceneNaviRoadCheckBox.setChecked(configInfo.laneInfo.getNormalSceneLaneInfo()
                .isNaviRoadEnable());
        otherSceneOtherRoadCheckBox.setChecked(configInfo.laneInfo.getNormalSceneLaneInfo()
                .isOtherRoadEnable());

        // The local is used only for the null test; the getter is called again for each position
        // flag below.
        BuildingInfo.HqLqRoundRectBuildingInfo hqRoundBuildingInfo = configInfo.buildingInfo
                .getHqRoundBuildingInfo();
        // Example: a non-null HQ round info whose isTop is true and whose isCenter and isBottom
        // are false checks the parent and top boxes and clears the center and bottom boxes.
        if (hqRoundBuildingInfo != null) {
            hqRoundCheckBox.setChecked(true);
            hqRoundTopCheckBox.setChecked(configInfo.buildingInfo.getHqRoundBuildingInfo().isTop());
            hqRoundCenterCheckBox
                    .setChecked(configInfo.buildingInfo.getHqRoundBuildingInfo().isCenter());
            hqRoundBottomCheckBox
                    .setChecked(configInfo.buildingInfo.getHqRoundBuildingInfo().isBottom());
        } else {
            // A null info clears the parent and all three position boxes, so no state from an
            // earlier configuration stays visible.
            hqRoundCheckBox.setChecked(false);
            hqRoundTopCheckBox.setChecked(false);
            hqRoundCenterCheckBox.setChecked(false);
            hqRoundBottomCheckBox.setChecked(false);
        }
        // The HQ rect, LQ round and LQ rect groups below follow the same rule as the HQ round
        // group: non-null info checks the parent and copies top, center and bottom; null clears
        // all four.
        if (configInfo.buildingInfo.getHqRectBuildingInfo() != null) {
            hqRectCheckBox.setChecked(true);
            hqRectTopCheckBox.setChecked(configInfo.buildingInfo.getHqRectBuildingInfo().isTop());
            hqRectCenterCheckBox
                    .setChecked(configInfo.buildingInfo.getHqRectBuildingInfo().isCenter());
            hqRectBottomCheckBox
                    .setChecked(configInfo.buildingInfo.getHqRectBuildingInfo().isBottom());
        } else {
            hqRectCheckBox.setChecked(false);
            hqRectTopCheckBox.setChecked(false);
            hqRectCenterCheckBox.setChecked(false);
            hqRectBottomCheckBox.setChecked(false);
        }
        if (configInfo.buildingInfo.getLqRoundBuildingInfo() != null) {
            lqRoundCheckBox.setChecked(true);
            lqRoundTopCheckBox.setChecked(configInfo.buildingInfo.getLqRoundBuildingInfo().isTop());
            lqRoundCenterCheckBox
                    .setChecked(configInfo.buildingInfo.getLqRoundBuildingInfo().isCenter());
            lqRoundBottomCheckBox
                    .setChecked(configInfo.buildingInfo.getLqRoundBuildingInfo().isBottom());
        } else {
            lqRoundCheckBox.setChecked(false);
            lqRoundTopCheckBox.setChecked(false);
            lqRoundCenterCheckBox.setChecked(false);
            lqRoundBottomCheckBox.setChecked(false);
        }
        if (configInfo.buildingInfo.getLqRectBuildingInfo() != null) {
            lqRectCheckBox.setChecked(true);
            lqRectTopCheckBox.setChecked(configInfo.buildingInfo.getLqRectBuildingInfo().isTop());
            lqRectCenterCheckBox
                    .setChecked(configInfo.buildingInfo.getLqRectBuildingInfo().isCenter());
            lqRectBottomCheckBox
                    .setChecked(configInfo.buildingInfo.getLqRectBuildingInfo().isBottom());
        } else {
            lqRectCheckBox.setChecked(false);
            lqRectTopCheckBox.setChecked(false);
            lqRectCenterCheckBox.setChecked(false);
            lqRectBottomCheckBox.setChecked(false);
        }

        // When this is null, the eight common-model boxes are left untouched rather than cleared.
        if (configInfo.commonModelInfo != null) {
            ferrisCheckBox.setChecked(configInfo.commonModelInfo.ferrisEnable);
            lighthouseCheckBox.setChecked(configInfo.commonModelInfo.lighthouseEnable);
            metroCheckBox.setChecked(configInfo.commonModelInfo.metroEnable);
            gasStationCheckBox.setChecked(configInfo.commonModelInfo.gasStationEnable);
            chargingStationCheckBox.setChecked(configInfo.commonModelInfo.chargingStationEnable);
            repairStationCheckBox.setChecked(configInfo.commonModelInfo.repairStationEnable);
            parkingSignpostCheckBox.setChecked(configInfo.commonModelInfo.parkingSignpostEnable);
            busStationCheckBox.setChecked(configInfo.commonModelInfo.busStationEnable);
        }
        dotStyleSwitch.setChecked(configInfo.useDotStyle);
        buildingLayerSwitch.setChecked(configInfo.clearBuildingLayer);
        l3BuildingSwitch.setChecked(configInfo.l3BuildingVisible);
        landMarkSwitch.setChecked(configInfo.landMarkVisible);
        extEffectSwitch.setChecked(configInfo.extEffectEnabled);
        buildingWallSwitch.setChecked(configInfo.buildingUnitWallVisible);
        roofLineSwitch.setChecked(configInfo.buildingUnitRoofLineVisible);
        globalShadowSwitch.setChecked(configInfo.enableGlobalShadow);
        buildingLightSwitch.setChecked(configInfo.buildingLightEnabled);
        demSwitch.setChecked(configInfo.demEnabled);
        aoiSwitch.setChecked(configInfo.aoiEnable);
        poi3dSwitch.setChecked(configInfo.poi3dEnable);
        roadNameTranslucentSwitch.setChecked(configInfo.roadNameTranslucent);
        dynamicSkyboxSwitch.setChecked(configInfo.dynamicSkyBoxEnable);
        pedestrianOverpassSwitch.setChecked(configInfo.pedestrianOverpassEnable);
        bridgeSwitch.setChecked(configInfo.bridgeEnable);
        parkingSwitch.setChecked(configInfo.parkingEnable);
        translucentBuildingSwitch.setChecked(configInfo.translucentBuildingEnable);
        roadLightModelSwitch.setChecked(configInfo.roadLightModelEnable);
        worldMapSwitch.setChecked(configInfo.worldMapEnable);
        trafficSignPoleSwitch.setChecked(configInfo.trafficSignPoleEnable);
        highwayGantrySwitch.setChecked(configInfo.highwayGantryEnable);
        indoorFloorTransitionSwitch.setChecked(configInfo.indoorFloorTransitionEnable);
        outdoorLightSwitch.setChecked(configInfo.outdoorLightEnable);
        outdoorSsaoSwitch.setChecked(configInfo.outdoorSSAOEnable);
        outdoorReflectionSwitch.setChecked(configInfo.outdoorReflectionEnable);
        globalMapSwitch.setChecked(configInfo.globalMapEnable);
        particleSwitch.setChecked(configInfo.particleEnable);
        indoorReflectionSwitch.setChecked(configInfo.indoorReflectionEnable);
        indoorSsaoSwitch.setChecked(configInfo.indoorSSAOEnable);
        indoorLightSwitch.setChecked(configInfo.indoorLightEnable);
        speedCameraModelSwitch.setChecked(configInfo.speedCameraModelEnable);
        ancientBuildingModelSwitch.setChecked(configInfo.ancientBuildingModelEnable);
        pedestrianGuardrailSwitch.setChecked(configInfo.pedestrianGuardrailEnable);
        medianBarrierSwitch.setChecked(configInfo.medianBarrierEnable);

        // Appending an empty string turns the numeric rate into its decimal text. For example, a
        // frameRate of 30 shows as "30".
        mainFrameEdit.setText(configInfo.frameRate + "");
        naviFollowFrameEdit.setText(configInfo.naviImmersiveStateFrameRate + "");
        naviOperateFrameEdit.setText(configInfo.naviOperationStateFrameRate + "");
        junctionMapFrameEdit.setText(configInfo.junctionMapFrameRate + "");

        // Reverse of onModeChecked: a layer count of 3 selects high, 1 selects middle and 2
        // selects low. In those three fixed modes the editable controls are disabled. Any other
        // count selects free mode, which enables them again.
        if (presenter.getLayerCount() == 3) {
            // RadioGroup.check notifies onModeChecked only if the selection changes. If high is
            // already selected, nothing is sent to the presenter again.
            propertyModeGroup.check(R.id.rb_high_mode);
            setSwitchViewIsEnable(false);
        } else if (presenter.getLayerCount() == 1) {
            propertyModeGroup.check(R.id.rb_middle_mode);
            setSwitchViewIsEnable(false);
        } else if (presenter.getLayerCount() == 2) {
            propertyModeGroup.check(R.id.rb_low_mode);
            setSwitchViewIsEnable(false);
        } else {
            // A layer count of 0, or any value other than 1, 2 or 3 such as 4, ends here. Free
            // mode is the only branch that re-enables the editable controls.
            propertyModeGroup.check(R.id.rb_free_mode);
            setSwitchViewIsEnable(true);
        }

        // The stored skybox mode is read here so it can be reconciled with this configuration's
        // dynamic skybox flag.
        int skyboxMode = KitDataManager.getInstance().getSkyboxMode();
        // The mode used as the fallback; a stored mode equal to it skips both checks below.
        int defaultSkyboxMode = 0;
        // A mode that does not match the dynamic skybox setting falls back to the default
        if (skyboxMode != defaultSkyboxMode) {
            if (configInfo.dynamicSkyBoxEnable) {
                // Example: with the dynamic skybox on, a stored mode of 5 becomes 0, while a
                // stored mode of 12 is kept.
                if (skyboxMode < 11) {
                    skyboxMode = defaultSkyboxMode;
                }
            } else {
                // Example: with the dynamic skybox off, a stored mode of 12 becomes 0, while a
                // stored mode of 5 is kept.
                if (skyboxMode >= 11) {
                    skyboxMode = defaultSkyboxMode;
                }
            }
        }
        // Written back on every call, even when the mode did not change.
        KitDataManager.getInstance().setSkyboxMode(skyboxMode);
        // needReset is passed through untouched. Nothing in this view reads it.
        if (configListener != null) {
            configListener.onConfigApplied(configInfo, needReset);
        }
    }

    @Override
    public void onConfigChanged(MapPropertyConfigInfo configInfo) {
        // Frame-rate updates go only to the external listener. The edit fields and other widgets
        // are not refreshed here.
        if (configListener != null) {
            configListener.onMapFrameConfigUpdate(configInfo);
        }
    }

    /**
     * Enables or disables the controls that feed the presenter: the three street-tree boxes, the
     * switches listed here, the four frame-rate fields and the save button. The region-tree,
     * farmland, lane, building and common-model boxes are not touched. onConfigApplied calls this
     * with false for the high, middle and low modes and with true for free mode.
     */
    private void setSwitchViewIsEnable(boolean isEnable) {
        streetTreeHighCheckBox.setEnabled(isEnable);
        streetTreeMiddleCheckBox.setEnabled(isEnable);
        streetTreeLowCheckBox.setEnabled(isEnable);
        dotStyleSwitch.setEnabled(isEnable);
        buildingLayerSwitch.setEnabled(isEnable);
        l3BuildingSwitch.setEnabled(isEnable);
        landMarkSwitch.setEnabled(isEnable);
        extEffectSwitch.setEnabled(isEnable);
        buildingWallSwitch.setEnabled(isEnable);
        roofLineSwitch.setEnabled(isEnable);
        globalShadowSwitch.setEnabled(isEnable);
        buildingLightSwitch.setEnabled(isEnable);
        demSwitch.setEnabled(isEnable);
        aoiSwitch.setEnabled(isEnable);
        poi3dSwitch.setEnabled(isEnable);
        roadNameTranslucentSwitch.setEnabled(isEnable);
        dynamicSkyboxSwitch.setEnabled(isEnable);
        pedestrianOverpassSwitch.setEnabled(isEnable);
        bridgeSwitch.setEnabled(isEnable);
        parkingSwitch.setEnabled(isEnable);
        translucentBuildingSwitch.setEnabled(isEnable);
        roadLightModelSwitch.setEnabled(isEnable);
        worldMapSwitch.setEnabled(isEnable);
        trafficSignPoleSwitch.setEnabled(isEnable);
        highwayGantrySwitch.setEnabled(isEnable);
        indoorFloorTransitionSwitch.setEnabled(isEnable);
        outdoorLightSwitch.setEnabled(isEnable);
        outdoorSsaoSwitch.setEnabled(isEnable);
        outdoorReflectionSwitch.setEnabled(isEnable);
        globalMapSwitch.setEnabled(isEnable);
        particleSwitch.setEnabled(isEnable);
        indoorReflectionSwitch.setEnabled(isEnable);
        indoorSsaoSwitch.setEnabled(isEnable);
        indoorLightSwitch.setEnabled(isEnable);
        speedCameraModelSwitch.setEnabled(isEnable);
        ancientBuildingModelSwitch.setEnabled(isEnable);
        pedestrianGuardrailSwitch.setEnabled(isEnable);
        medianBarrierSwitch.setEnabled(isEnable);
        // The edit fields are disabled along with the save button, so frame rates cannot be typed
        // or saved through the UI while a fixed mode is selected.
        junctionMapFrameEdit.setEnabled(isEnable);
        naviOperateFrameEdit.setEnabled(isEnable);
        naviFollowFrameEdit.setEnabled(isEnable);
        mainFrameEdit.setEnabled(isEnable);
        saveButton.setEnabled(isEnable);
    }

    /**
     * 设置服务性能配置回调。
     *
     */
    public interface MapPropertyConfigListener {
        /**
         * 配置更新
         *
         * @param configInfo 配置信息
         * @param needReset  是否需要重置底图
         */
        void onConfigApplied(MapPropertyConfigInfo configInfo, boolean needReset);

        /**
         * 帧率更新
         *
         * @param configInfo 配置信息
         */
        void onMapFrameConfigUpdate(MapPropertyConfigInfo configInfo);
    }
}
