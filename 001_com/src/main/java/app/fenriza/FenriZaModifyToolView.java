/*
 * Shows a full-screen floating debug panel for viewing and editing camera auto-scale
 * configuration. The parsed configuration is held in panelData. The static fields (key,
 * orientation, type) must be set before the view is created. onViewCreated binds the views, and
 * loadConfig reads the JSON for that key and type from KitDataManager into panelData and the JSON
 * editor. refreshPanel then fills the form on the UI thread. Form edits are written into panelData
 * and re-serialized into the editor. saveJson parses the editor text, stores it, and, when the
 * allow-user setting is on, dispatches it through CameraListenerHolder.
 */
package app.fenriza;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.AbsDokitView;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.FenriZaTypeNum;
import com.tencent.navibiz.partner.kit.AutoScaleConfig;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navibiz.partner.kit.autoscale.view.SubPathViewGroup;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.UIHandler;

import app.util.AppUtils2;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 运镜查看Dokit工具类
 */
public class FenriZaModifyToolView extends AbsDokitView {

    /**
     * Used as the log tag and as the key passed to AppUtils2.isThrottlePassed by both
     * removeFloatingTool and toggleEditMode.
     */
    private static final String TAG = "FenriZaModifyToolView";

    /**
     * In-memory configuration being edited. loadConfig and saveJson replace it; the form switches
     * and the save paths change its AutoScale entries in place. Methods check it for null before
     * use because loading can leave it unset.
     */
    public AutoScaleConfig panelData;
    //json
    public Gson gson;
    /**
     * The JSON view of panelData: syncJsonText and loadConfig write it, and saveJson reads it back
     * as the text to persist.
     */
    public EditText jsonEditText;
    /**
     * Together with bottomContainer, visible only in JSON mode; setEditMode switches them against
     * userModifyContainer.
     */
    public ScrollView jsonScrollView;
    public LinearLayout bottomContainer;
    /**
     * refreshPanel posts refreshAllViews through this handler so form updates run on the UI
     * thread.
     */
    public UIHandler uiHandler = new UIHandler();

    /**
     * Hidden in bindViews, but it still gets a click listener and its label is updated by
     * toggleEditMode.
     */
    public TextView switchUserModifyText;
    public TextView titleText;
    /**
     * True means the JSON editor is shown and the form is hidden (see setEditMode). Starting false
     * makes the panel open on the form.
     */
    public boolean isUserEditMode = false;
    /**
     * Mirrors SettingManager's allow-user flag; loadConfig sets it from the setting and
     * CheckedListener writes changes back.
     */
    public SwitchView allowUserConfigSwitch;
    //user modify
    public ConstraintLayout userModifyContainer;
    public TextView saveUserModifyText;
    /**
     * Bound to the scale flag of the first AutoScale entry; applyScale writes changes straight
     * into panelData.
     */
    public SwitchView scaleSwitch;
    public SwitchView skewSwitch;
    public SwitchView rotateSwitch;
    /**
     * Show the road class range of the first, second and third RoadclassPath respectively.
     */
    public TextView roadClassPathText;
    public TextView roadClassPathText2;
    public TextView roadClassPathText3;
    /**
     * Groups 1 to 3 show sub-paths 0 to 2 of the first RoadclassPath, groups 4 to 6 those of the
     * second, and groups 7 to 9 those of the third.
     */
    public SubPathViewGroup subPathGroup1;
    public SubPathViewGroup subPathGroup2;
    public SubPathViewGroup subPathGroup3;
    public SubPathViewGroup subPathGroup4;
    public SubPathViewGroup subPathGroup5;
    public SubPathViewGroup subPathGroup6;
    public SubPathViewGroup subPathGroup7;
    public SubPathViewGroup subPathGroup8;
    public SubPathViewGroup subPathGroup9;
    /**
     * Wraps the second-level groups; subPathContainer2 wraps the third level. Each is made visible
     * only when its level has sub-paths.
     */
    public ConstraintLayout subPathContainer1;
    public ConstraintLayout subPathContainer2;
    public TextView resumeUserModifyText;

    /**
     * Shows the AutoScale type, made visible only for HD_TOLLGATE.
     */
    public TextView autoTypeTitle;

    //高速桥区间配置
    public ConstraintLayout intervalContainer;
    /**
     * Interval fields show the first IntervalConfig of the first RoadclassPath; saveUserConfig
     * parses them back into that object.
     */
    public TextView intervalRoadClassText;
    public TextView intervalTypeText;
    public EditText intervalTriggerDisEdit;
    public EditText intervalEndDisEdit;
    public EditText intervalMinScaleEdit;
    public EditText intervalMaxScaleEdit;
    public EditText intervalMinSkewEdit;
    public EditText intervalMaxSkewEdit;
    public EditText intervalScaleSpeedEdit;
    public EditText intervalSkewSpeedEdit;

    /**
     * Used only for HD_TOLLGATE, where they hold the enabled flags of the second AutoScale entry.
     */
    public SwitchView intervalScaleSwitch;
    public SwitchView intervalSkewSwitch;
    public SwitchView intervalRotateSwitch;


    /**
     * Passed as the key argument to loadConfig, saveJson and resumeConfig; being static, it must
     * be set before the panel is created.
     */
    public static String sLastConfigJson = "";
    /**
     * Chooses the title wording in updateTitle and is passed to resumeFenriZaPanelData.
     */
    public static boolean sIsHorizontal = true;
    /**
     * Selects which views are shown and which validations run; while null, loadConfig and saveJson
     * do nothing but log or toast.
     */
    public static FenriZaTypeNum sFenriZaType;

    /**
     * Takes effect on the next loadConfig, saveConfig or resume call; a panel already showing
     * keeps its current data until then.
     */
    public static void setLastConfigJson(String configJson) {
        sLastConfigJson = configJson;
    }

    public static void setHorizontal(boolean isHorizontal) {
        sIsHorizontal = isHorizontal;
    }


    /**
     * 设置当前运镜相机的类型
     */
    public static void setFenriZaType(FenriZaTypeNum type) {
        sFenriZaType = type;
    }

    /**
     * 移除浮标
     */
    public final void removeFloatingTool() {
        // Returns without removing the panel when the throttle check rejects this call.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return;
        }
        // Removal is keyed by class, so whichever instance of this panel is floating gets closed.
        DoKit.removeFloating(FenriZaModifyToolView.class);
    }

    private void onSaveJsonClick(String mFenriZaKey, View v) {
        saveJson(mFenriZaKey);
    }

    private void onResumeJsonClick(View v) {
        resumeAndRefresh();
    }

    private void onUndoModifyClick(String mFenriZaKey, View v) {
        loadConfig(mFenriZaKey); //撤回之后，重新读取数据
    }

    private void onTopContainerClick(View v) {
        removeFloatingTool();
    }

    /**
     * Called from rotateSwitch. Changes only the first AutoScale entry in memory and refreshes the
     * JSON text; nothing is persisted until a save.
     */
    private void applyRotate(boolean checked) {
        if (panelData == null) {
            return;
        }
        AutoScaleConfig.AutoScale autoScaleJson = panelData.getAutoScales().get(0);
        if (autoScaleJson == null) {
            return;
        }
        autoScaleJson.setRotateEnabled(checked);
        syncJsonText();
    }

    /**
     * Same as applyRotate, but for the scale flag of the first AutoScale entry.
     */
    private void applyScale(boolean checked) {
        if (panelData == null) {
            return;
        }
        AutoScaleConfig.AutoScale autoScaleJson = panelData.getAutoScales().get(0);
        if (autoScaleJson == null) {
            return;
        }
        autoScaleJson.setScaleEnabled(checked);
        syncJsonText();
    }

    /**
     * Same as applyRotate, but for the skew flag of the first AutoScale entry.
     */
    private void applySkew(boolean checked) {
        if (panelData == null) {
            return;
        }
        AutoScaleConfig.AutoScale autoScaleJson = panelData.getAutoScales().get(0);
        if (autoScaleJson == null) {
            return;
        }
        autoScaleJson.setSkewEnabled(checked);
        syncJsonText();
    }

    /**
     * Static and holding the panel only through a WeakReference, so the switch keeping this
     * listener does not keep the panel reachable.
     */
    public static class CheckedListener implements SwitchView.OnCheckedChangeListener {

        public final WeakReference<FenriZaModifyToolView> outerRef;

        public CheckedListener(FenriZaModifyToolView outer) {
            this.outerRef = new WeakReference<>(outer);
        }

        @Override
        public void onCheckedChanged(boolean isChecked) {
            // The setting is written before the reference check, so it changes even when the panel
            // is already gone.
            SettingManager.DebugConfigSettings.setUserModifyFenriZa(isChecked);
            FenriZaModifyToolView outer = outerRef.get();
            if (outer == null) {
                TLog.e(TAG, "outer is null");
                return;
            }
            // Turning on dispatches the current in-memory panelData at once; turning off only
            // shows a retry tip and dispatches nothing.
            if (isChecked) {
                outer.updateConfigAfterChange();
            } else {
                outer.showRetryTips();
            }
        }
    }

    private void onSwitchEditorClick(View v) {
        toggleEditMode();
    }

    private void onSaveUserModifyClick(View v) {
        saveConfig();
    }

    private void onResumeUserClick(View v) {
        resumeAndRefresh();
    }

    /**
     * HD_BRIDGE interval views are filled here from the first entry; HD_TOLLGATE interval views
     * are filled by refreshPanel from the second entry.
     */
    private void refreshAllViews(AutoScaleConfig.AutoScale autoScale) {
        bindSwitches(autoScale);
        refreshRoadClassText(autoScale);
        refreshSubPaths(autoScale);
        if (sFenriZaType == FenriZaTypeNum.HD_BRIDGE) {
            refreshIntervalViews(autoScale);
        }
    }

    /**
     * Reads the stored JSON for the key and current type, parses it into panelData, and shows it
     * pretty-printed. Only the switch, editor and title change here; onViewCreated, toggleEditMode
     * and resumeAndRefresh call refreshPanel afterwards to fill the form.
     */
    public final void loadConfig(String mFenriZaKey) {
        if (sFenriZaType == null) {
            TLog.e(TAG, "mFenriZaTypeNum is null");
            return;
        }
        boolean isAllowUser = SettingManager.DebugConfigSettings.isUserModifyFenriZa();//从配置中读取
        allowUserConfigSwitch.setChecked(isAllowUser);

        // Rebuilt on every load. The AutoScale adapter controls how entries map to JSON, special
        // floats such as NaN are written rather than rejected, and HTML escaping is off so the
        // editor text stays readable. gson stays null until the first load with a non-null type.
        gson = new GsonBuilder().registerTypeAdapter(AutoScaleConfig.AutoScale.class, AutoScaleConfig.AutoScale.ADAPTER).serializeSpecialFloatingPointValues().setPrettyPrinting().disableHtmlEscaping().create();
        String allDataJson = KitDataManager.getInstance().loadFenriZaDataByType(mFenriZaKey, sFenriZaType);

        panelData = gson.fromJson(allDataJson, AutoScaleConfig.class);
        // Re-serializing the parsed object rather than showing allDataJson makes the editor show
        // only what the model kept, in pretty-printed form.
        jsonEditText.setText(gson.toJson(panelData));
        updateTitle();
    }

    /**
     * Builds a title from orientation, type name and a fixed suffix. It needs both panelData and a
     * type, or the title is left unchanged.
     */
    public final void updateTitle() {
        if (panelData == null) {
            return;
        }
        String direction = sIsHorizontal ? "横向" : "竖向";
        if(sFenriZaType != null) {
            titleText.setText(direction + sFenriZaType.getNameValue() + "运镜模版数据编辑:");
        }
    }

    /**
     * Looks up every view and attaches listeners. The JSON buttons capture mFenriZaKey at bind
     * time, so later changes to sLastConfigJson do not affect them, while the form save reads
     * sLastConfigJson when clicked.
     */
    public final void bindViews(String mFenriZaKey) {
        // json观察
        {
            jsonEditText = findViewById(R.id.et_json_data_magic_camera);
            findViewById(R.id.btn_save_modify_magic_camera).setOnClickListener(v -> onSaveJsonClick(mFenriZaKey, v));
            findViewById(R.id.btn_resume_magic_camera).setOnClickListener(v -> onResumeJsonClick(v));
            findViewById(R.id.btn_undo_modify_magic_camera).setOnClickListener(v -> onUndoModifyClick(mFenriZaKey, v));
            // Tapping the top area closes the panel through the throttled removeFloatingTool.
            findViewById(R.id.top_container_magic_camera).setOnClickListener(v -> onTopContainerClick(v));
        }
        {
            switchUserModifyText = findViewById(R.id.switch_user_modify_magic_camera);
            allowUserConfigSwitch = findViewById(R.id.view_allow_user_config);
            switchUserModifyText.setVisibility(View.GONE);
        }
        //title
        {
            titleText = findViewById(R.id.tv_title_magic_camera);
        }
        //容器
        {
            jsonScrollView = findViewById(R.id.sv_json_data_magic_camera);
            bottomContainer = findViewById(R.id.bottom_container_magic_camera);
            userModifyContainer = findViewById(R.id.user_modify_cl);
        }

        //用户配置
        {
            saveUserModifyText = findViewById(R.id.tv_save_user_modify);
            scaleSwitch = findViewById(R.id.view_scale_switch);
            skewSwitch = findViewById(R.id.view_skew_switch);
            rotateSwitch = findViewById(R.id.view_rotate_switch);
            roadClassPathText = findViewById(R.id.tv_road_class_path);
            roadClassPathText2 = findViewById(R.id.tv_road_class_path2);
            roadClassPathText3 = findViewById(R.id.tv_road_class_path3);
            subPathGroup1 = findViewById(R.id.group_sub_path1);
            subPathGroup2 = findViewById(R.id.group_sub_path2);
            subPathGroup3 = findViewById(R.id.group_sub_path3);
            subPathGroup4 = findViewById(R.id.group_sub_path4);
            subPathContainer1 = findViewById(R.id.user_modify_sub_path_cl1);
            subPathGroup5 = findViewById(R.id.group_sub_path5);
            subPathGroup6 = findViewById(R.id.group_sub_path6);
            subPathContainer2 = findViewById(R.id.user_modify_sub_path_cl2);
            subPathGroup7 = findViewById(R.id.group_sub_path7);
            subPathGroup8 = findViewById(R.id.group_sub_path8);
            subPathGroup9 = findViewById(R.id.group_sub_path9);
            resumeUserModifyText = findViewById(R.id.tv_resume_user_modify);
        }

        //高速桥配置
        {
            autoTypeTitle = findViewById(R.id.tv_auto_type_title);

            intervalScaleSwitch = findViewById(R.id.sv_interval_scale1);
            intervalSkewSwitch = findViewById(R.id.sv_interval_skew1);
            intervalRotateSwitch = findViewById(R.id.sv_interval_rotate1);

            intervalContainer = findViewById(R.id.user_modify_interval_cl);
            intervalRoadClassText = findViewById(R.id.tv_road_class_path_interval);
            intervalTypeText = findViewById(R.id.tv_interval_type1);
            intervalTriggerDisEdit = findViewById(R.id.et_interval_trigger_dis1);
            intervalEndDisEdit = findViewById(R.id.et_interval_end_dis1);
            intervalMinScaleEdit = findViewById(R.id.et_interval_min_scale1);
            intervalMaxScaleEdit = findViewById(R.id.et_interval_max_scale1);
            intervalMinSkewEdit = findViewById(R.id.et_interval_min_skew1);
            intervalMaxSkewEdit = findViewById(R.id.et_interval_max_skew1);
            intervalScaleSpeedEdit = findViewById(R.id.et_interval_scale_speed1);
            intervalSkewSpeedEdit = findViewById(R.id.et_interval_skew_speed1);
        }




        // Listeners are attached after every lookup because they reference the found views.
        // setEditMode(false) on first bind shows the form.
        bindListeners();
        setEditMode(isUserEditMode);
    }



    /**
     * Fills the interval views for HD_BRIDGE and HD_TOLLGATE only; other types leave them
     * untouched. For HD_TOLLGATE it also shows the entry's type and loads the interval switches
     * from this entry, which refreshPanel passes as the second AutoScale.
     */
    public final void refreshIntervalViews(AutoScaleConfig.AutoScale autoScale) {
        if (autoScale == null) {
            return;
        }
        AutoScaleConfig.RoadclassPath roadclassPath = autoScale.getRoadclassPath().get(0);

        if ((sFenriZaType == FenriZaTypeNum.HD_BRIDGE) || sFenriZaType == FenriZaTypeNum.HD_TOLLGATE) {
            if (sFenriZaType == FenriZaTypeNum.HD_TOLLGATE) {
                autoTypeTitle.setText("类型：" + autoScale.getType());
                autoTypeTitle.setVisibility(View.VISIBLE);

                intervalScaleSwitch.setChecked(autoScale.getScaleEnabled());
                intervalSkewSwitch.setChecked(autoScale.getSkewEnabled());
                intervalRotateSwitch.setChecked(autoScale.getRotateEnabled());

            }

            // Without an IntervalConfig the container keeps its current visibility and the fields
            // keep their old text.
            if (roadclassPath == null || roadclassPath.getIntervalPath().isEmpty()) {
                return;
            }

            AutoScaleConfig.IntervalConfig intervalConfig = roadclassPath.getIntervalPath().get(0);
            intervalContainer.setVisibility(View.VISIBLE);
            intervalRoadClassText.setText("路等级：" + roadclassPath.getRoadclassStart() + "-" + roadclassPath.getRoadclassEnd());
            intervalTypeText.setText("区间配置类型： " + intervalConfig.getIntervalType());
            // Numbers become text by concatenation, so 120.0 shows as "120.0"; saveUserConfig
            // reads it back with Double.parseDouble.
            intervalTriggerDisEdit.setText(intervalConfig.getTriggerDis() + "");
            intervalEndDisEdit.setText(intervalConfig.getEndDis() + "");
            intervalMinScaleEdit.setText(intervalConfig.getMinScale() + "");
            intervalMaxScaleEdit.setText(intervalConfig.getMaxScale() + "");
            intervalMinSkewEdit.setText(intervalConfig.getMinSkew() + "");
            intervalMaxSkewEdit.setText(intervalConfig.getMaxSkew() + "");
            intervalScaleSpeedEdit.setText(intervalConfig.getScaleSpeed() + "");
            intervalSkewSpeedEdit.setText(intervalConfig.getSkewSpeed() + "");



        }
    }

    /**
     * Writes the first path's range as "路等级：start-end", so start 2 and end 5 give "路等级：2-5". The
     * second and third lines are filled only for the listed types when enough paths exist. This
     * method makes them visible but never hides them.
     */
    public final void refreshRoadClassText(AutoScaleConfig.AutoScale autoScale) {
        if (autoScale == null) {
            return;
        }
        if (autoScale.getRoadclassPath() == null || autoScale.getRoadclassPath().isEmpty()) {
            return;
        }
        AutoScaleConfig.RoadclassPath roadclassPath = autoScale.getRoadclassPath().get(0);

        int start = roadclassPath.getRoadclassStart();
        int end = roadclassPath.getRoadclassEnd();
        roadClassPathText.setText("路等级：" + start + "-" + end);

        // These types may carry a second road class level, matching the second-level sub-path
        // groups in refreshSubPaths.
        if (sFenriZaType == FenriZaTypeNum.HD_INTERSECTION || sFenriZaType == FenriZaTypeNum.HD_DEFAULT || sFenriZaType == FenriZaTypeNum.HD_TUNNEL || sFenriZaType == FenriZaTypeNum.HD_MAGIC || sFenriZaType == FenriZaTypeNum.HD_ROUNDABOUT || sFenriZaType == FenriZaTypeNum.HD_SD_HD_SWITCH || sFenriZaType == FenriZaTypeNum.HD_TUNNEL_INTERSECTION || sFenriZaType == FenriZaTypeNum.SD_CURVE || sFenriZaType == FenriZaTypeNum.SD_INTERSECTION) {
            if (autoScale.getRoadclassPath().size() > 1) {
                roadClassPathText2.setVisibility(View.VISIBLE);
                AutoScaleConfig.RoadclassPath roadclassPath2 = autoScale.getRoadclassPath().get(1);
                int start2 = roadclassPath2.getRoadclassStart();
                int end2 = roadclassPath2.getRoadclassEnd();
                roadClassPathText2.setText("路等级：" + start2 + "-" + end2);
            }
        }
        // Only SD_INTERSECTION uses a third road class level.
        if (sFenriZaType == FenriZaTypeNum.SD_INTERSECTION) {
            if (autoScale.getRoadclassPath().size() > 2) {
                roadClassPathText3.setVisibility(View.VISIBLE);
                AutoScaleConfig.RoadclassPath roadclassPath3 = autoScale.getRoadclassPath().get(2);
                int start3 = roadclassPath3.getRoadclassStart();
                int end3 = roadclassPath3.getRoadclassEnd();
                roadClassPathText3.setText("路等级：" + start3 + "-" + end3);
            }
        }
    }

    /**
     * Loads the three switches from the entry, then routes their changes to applyScale, applySkew
     * and applyRotate, which edit panelData directly.
     */
    public final void bindSwitches(AutoScaleConfig.AutoScale autoScale) {
        if (autoScale == null) {
            return;
        }
        scaleSwitch.setChecked(autoScale.getScaleEnabled());
        scaleSwitch.setOnCheckedChangeListener(this::applyScale);

        skewSwitch.setChecked(autoScale.getSkewEnabled());
        skewSwitch.setOnCheckedChangeListener(this::applySkew);

        rotateSwitch.setChecked(autoScale.getRotateEnabled());
        rotateSwitch.setOnCheckedChangeListener(this::applyRotate);
    }

    /**
     * Maps sub-paths to groups by type and level. The first level uses groups 1 to 3, the second
     * uses 4 to 6 for the listed types, and the third uses 7 to 9 for SD_INTERSECTION only.
     * validateSubPaths follows the same mapping, so the two must change together.
     */
    public final void refreshSubPaths(AutoScaleConfig.AutoScale autoScale) {
        if (autoScale == null) {
            return;
        }
        List<AutoScaleConfig.RoadclassPath> roadClassPaths = autoScale.getRoadclassPath();
        if (roadClassPaths == null || roadClassPaths.size() == 0) {
            TLog.e(TAG, "refreshSubPath: roadClassPaths is null");
            return;
        }
        AutoScaleConfig.RoadclassPath roadClassPath = roadClassPaths.get(0);
        List<AutoScaleConfig.SubPath> subPaths = roadClassPath != null ? roadClassPath.getSubPath() : null;
        // Types missing from this list, such as HD_BRIDGE and HD_SD_HD_SWITCH, hide group 1 even
        // when sub-paths exist.
        if (subPaths != null && subPaths.size() > 0 && (sFenriZaType == FenriZaTypeNum.HD_INTERSECTION || sFenriZaType == FenriZaTypeNum.HD_DEFAULT || sFenriZaType == FenriZaTypeNum.HD_TUNNEL || sFenriZaType == FenriZaTypeNum.HD_MAGIC || sFenriZaType == FenriZaTypeNum.HD_ROUNDABOUT || sFenriZaType == FenriZaTypeNum.HD_TOLLGATE || sFenriZaType == FenriZaTypeNum.HD_TUNNEL_INTERSECTION || sFenriZaType == FenriZaTypeNum.SD_START_UP || sFenriZaType == FenriZaTypeNum.SD_DESTINATION || sFenriZaType == FenriZaTypeNum.SD_COMPANION || sFenriZaType == FenriZaTypeNum.SD_CURVE || sFenriZaType == FenriZaTypeNum.SD_TRAFFIC_EVENT || sFenriZaType == FenriZaTypeNum.SD_INDOOR || sFenriZaType == FenriZaTypeNum.SD_FREE || sFenriZaType == FenriZaTypeNum.SD_MAGIC || sFenriZaType == FenriZaTypeNum.SD_VOICE_SYNC || sFenriZaType == FenriZaTypeNum.SD_INTERSECTION)) {
            subPathGroup1.setVisibility(View.VISIBLE);
            AutoScaleConfig.SubPath subPath = subPaths.get(0);
            subPathGroup1.setData(subPath);
        } else {
            subPathGroup1.setVisibility(View.GONE);
        }
        // A second first-level sub-path is shown only for the two intersection types; other types
        // hide group 2.
        if (subPaths != null && subPaths.size() > 1) {
            //但交叉路口的时候有第二个区域
            if (sFenriZaType == FenriZaTypeNum.HD_INTERSECTION || sFenriZaType == FenriZaTypeNum.SD_INTERSECTION) {
                subPathGroup2.setVisibility(View.VISIBLE);
                AutoScaleConfig.SubPath subPath = roadClassPath.getSubPath().get(1);
                subPathGroup2.setData(subPath);
            } else {
                subPathGroup2.setVisibility(View.GONE);
            }
        } else {
            subPathGroup2.setVisibility(View.GONE);
        }
        // Group 3 is shown only for SD_INTERSECTION with at least three first-level sub-paths.
        if (subPaths != null && subPaths.size() > 2) {
            if (sFenriZaType == FenriZaTypeNum.SD_INTERSECTION) {
                {
                    AutoScaleConfig.SubPath subPath = roadClassPath.getSubPath().get(2);
                    subPathGroup3.setVisibility(View.VISIBLE);
                    subPathGroup3.setData(subPath);
                }
            } else {
                subPathGroup3.setVisibility(View.GONE);
            }
        } else {
            subPathGroup3.setVisibility(View.GONE);
        }


        //第二等级
        if ((sFenriZaType == FenriZaTypeNum.HD_INTERSECTION || sFenriZaType == FenriZaTypeNum.HD_DEFAULT || sFenriZaType == FenriZaTypeNum.HD_TUNNEL_INTERSECTION || sFenriZaType == FenriZaTypeNum.SD_CURVE || sFenriZaType == FenriZaTypeNum.SD_INTERSECTION) && autoScale.getRoadclassPath().size() > 1) {
            AutoScaleConfig.RoadclassPath roadClassPath2 = autoScale.getRoadclassPath().get(1);
            List<AutoScaleConfig.SubPath> subPaths2 = roadClassPath2 != null ? roadClassPath2.getSubPath() : null;
            if (subPaths2 == null || subPaths2.size() == 0) {
                subPathGroup4.setVisibility(View.GONE);
            } else {
                subPathContainer1.setVisibility(View.VISIBLE);
                subPathGroup4.setVisibility(View.VISIBLE);
                final int index = 0;
                AutoScaleConfig.SubPath subPath = subPaths2.get(index);
                subPathGroup4.setData(subPath);
                // With two second-level sub-paths, group 4 gets index 0, group 5 gets index 1, and
                // group 6 is hidden; a third sub-path would fill group 6.
                if (subPaths2.size() < 2) {
                    subPathGroup5.setVisibility(View.GONE);
                    subPathGroup6.setVisibility(View.GONE);
                } else {
                    subPathGroup5.setVisibility(View.VISIBLE);
                    final int index2 = 1;
                    AutoScaleConfig.SubPath subPath2 = subPaths2.get(index2);
                    subPathGroup5.setData(subPath2);
                    if (subPaths2.size() < 3) {
                        subPathGroup6.setVisibility(View.GONE);
                    } else {
                        subPathGroup6.setVisibility(View.VISIBLE);
                        final int index3 = 2;
                        AutoScaleConfig.SubPath subPath3 = subPaths2.get(index3);
                        subPathGroup6.setData(subPath3);
                    }
                }
            }
        }



        //第三等级
        if (autoScale.getRoadclassPath().size() > 2 && sFenriZaType == FenriZaTypeNum.SD_INTERSECTION) {//① 交叉路口)
            AutoScaleConfig.RoadclassPath roadClassPath3 = autoScale.getRoadclassPath().get(2);
            List<AutoScaleConfig.SubPath> subPaths3 = roadClassPath3 != null ? roadClassPath3.getSubPath() : null;
            if (subPaths3 != null && subPaths3.size() != 0) {
                subPathGroup7.setVisibility(View.VISIBLE);
                subPathContainer2.setVisibility(View.VISIBLE);
                final int index4 = 0;
                AutoScaleConfig.SubPath subPath4 = subPaths3.get(index4);
                subPathGroup7.setData(subPath4);
                if (subPaths3.size() < 2) {
                    subPathGroup8.setVisibility(View.GONE);
                    subPathGroup9.setVisibility(View.GONE);
                } else {
                    subPathGroup8.setVisibility(View.VISIBLE);
                    final int index5 = 1;
                    AutoScaleConfig.SubPath subPath5 = subPaths3.get(index5);
                    subPathGroup8.setData(subPath5);
                    if (subPaths3.size() < 3) {
                        subPathGroup9.setVisibility(View.GONE);
                    } else {
                        subPathGroup9.setVisibility(View.VISIBLE);
                        final int index6 = 2;
                        AutoScaleConfig.SubPath subPath6 = subPaths3.get(index6);
                        subPathGroup9.setData(subPath6);
                    }
                }
            } else {
                subPathGroup7.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true shows the JSON editor and its buttons and hides the form; false does the reverse.
     */
    public final void setEditMode(boolean isUserEdit) {
        jsonScrollView.setVisibility(isUserEdit ? View.VISIBLE : View.GONE);
        bottomContainer.setVisibility(isUserEdit ? View.VISIBLE : View.GONE);
        userModifyContainer.setVisibility(isUserEdit ? View.GONE : View.VISIBLE);
    }

    /**
     * Flips between form and JSON mode. Entering JSON mode reloads from storage, which replaces
     * panelData and drops form edits that were not saved. Both directions refresh the form and
     * show a toast.
     */
    public final void toggleEditMode() {
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return;
        }
        isUserEditMode = !isUserEditMode;
        setEditMode(isUserEditMode);
        // 数据
        if (isUserEditMode) {
            loadConfig(sLastConfigJson);
        }
        refreshPanel();

        String title = isUserEditMode ? getString(R.string.magic_config_user_editor) : getString(R.string.magic_config_json_editor);
        switchUserModifyText.setText(title);
        String tips = isUserEditMode ? getString(R.string.magic_config_switch_json_editor_success) : getString(R.string.magic_config_switch_user_editor_success);
        ToastUtil.show(getContext(), tips);
    }

    /**
     * Only the form controls and the allow-user switch are wired here; the JSON buttons get their
     * listeners in bindViews.
     */
    public final void bindListeners() {

        switchUserModifyText.setOnClickListener(v -> onSwitchEditorClick(v));
        allowUserConfigSwitch.setOnCheckedChangeListener(new CheckedListener(this));
        saveUserModifyText.setOnClickListener(v -> onSaveUserModifyClick(v));
        resumeUserModifyText.setOnClickListener(v -> onResumeUserClick(v));
    }

    /**
     * Asks KitDataManager to restore the stored data for this key, type and orientation. On
     * failure it toasts and keeps the current panelData; on success it reloads.
     */
    public final void resumeConfig(String mFenriZaKey) {
        boolean isSuccess = KitDataManager.getInstance().resumeFenriZaPanelData(mFenriZaKey, sFenriZaType, sIsHorizontal);
        if (!isSuccess) {
            showToast(getString(R.string.magic_config_resume_fail));
            return;
        }
        loadConfig(mFenriZaKey);
    }

    /**
     * refreshPanel and the retry tip run whether or not the restore succeeded; the restore uses
     * the static key as it is at call time.
     */
    public final void resumeAndRefresh() {
        resumeConfig(sLastConfigJson);
        refreshPanel();
        showRetryTips();
    }

    public void showRetryTips() {
        showToast(getString(R.string.magic_config_retry_tips));
    }

    /**
     * Empty text is logged and no toast is shown.
     */
    public void showToast(String content) {
        if (TextUtils.isEmpty(content)) {
            TLog.e(TAG, "showToast content is empty");
            return;
        }

        ToastUtil.show(getContext(), content);
    }

    /**
     * Fills the form from panelData. For HD_TOLLGATE the second entry's interval views are
     * refreshed on the calling thread, while the main refresh is posted to the UI thread.
     */
    public final void refreshPanel() {
        if (panelData == null) {
            return;
        }

        AutoScaleConfig.AutoScale autoScale = panelData.getAutoScales().get(0);

        // HD_TOLLGATE keeps its interval settings in the second AutoScale entry, when there is one.
        if(sFenriZaType == FenriZaTypeNum.HD_TOLLGATE && panelData.getAutoScales().size() > 1) {
            AutoScaleConfig.AutoScale autoScale1 = panelData.getAutoScales().get(1);
            if(autoScale1 != null) {
                refreshIntervalViews(autoScale1);
            }
        }
        if(autoScale == null) {
            return;
        }
        // autoScale is captured now, so the posted refresh uses this entry even if panelData is
        // replaced before it runs.
        uiHandler.postToUIThread(() -> refreshAllViews(autoScale));
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        // Inflated without a parent. Size comes from initGarviraViewLayoutParams, which fills the
        // screen.
        return LayoutInflater.from(context).inflate(R.layout.fragment_magic_camera_panel_modify, null);
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        params.height = DokitViewLayoutParams.MATCH_PARENT;
        params.width = DokitViewLayoutParams.MATCH_PARENT;
    }

    /**
     * Detaching the listener stops the switch from reporting to a destroyed panel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (allowUserConfigSwitch != null) {
            allowUserConfigSwitch.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Views must be bound first, because loadConfig writes to the switch, editor and title, and
     * refreshPanel needs the form views.
     */
    @Override
    public void onViewCreated(FrameLayout rootView) {
        bindViews(sLastConfigJson);
        loadConfig(sLastConfigJson);
        refreshPanel();
    }

    /**
     * Serializes the in-memory panelData, including unsaved switch edits, and dispatches it to
     * listeners without storing it.
     */
    public void updateConfigAfterChange() {
        if (panelData == null) {
            TLog.e(TAG, "mFenriZaPanelData is null");
            return;
        }
        if (gson == null) {
            TLog.e(TAG, "mGson is null");
            return;
        }

        TLog.d(TAG, "updateConfigAfterChange");
        String config = gson.toJson(panelData);
        CameraListenerHolder.getInstance().dispatchParam(config);
    }

    /**
     * Copies the interval form into panelData for HD_BRIDGE and HD_TOLLGATE. Tollgate writes into
     * the second entry when there is one, and also takes its flags from the interval switches.
     * Fields are parsed in order and each is written as soon as it passes, so a failure leaves
     * earlier fields already changed. Any thrown exception, such as a missing path, shows a toast
     * and returns false.
     */
    public final boolean saveUserConfig() {
        if (panelData == null) {
            TLog.e(TAG, "mFenriZaPanelData is null");
            return false;
        }
        try {

            List<AutoScaleConfig.AutoScale> autoScaleConfigs = panelData.getAutoScales();

            if (autoScaleConfigs == null || autoScaleConfigs.isEmpty()) {
                TLog.e(TAG, "autoScaleConfigs is null or empty");
                return false;
            }
            AutoScaleConfig.AutoScale autoScaleConfig = autoScaleConfigs.get(0);
            boolean isTollgate = sFenriZaType == FenriZaTypeNum.HD_TOLLGATE;
            if (isTollgate && autoScaleConfigs.size() > 1) {
                autoScaleConfig = autoScaleConfigs.get(1);


                autoScaleConfig.setScaleEnabled(intervalScaleSwitch.isChecked());
                autoScaleConfig.setSkewEnabled(intervalSkewSwitch.isChecked());
                autoScaleConfig.setRotateEnabled(intervalRotateSwitch.isChecked());


            }
            AutoScaleConfig.RoadclassPath roadClassPath = autoScaleConfig.getRoadclassPath().get(0);

            if ((sFenriZaType == FenriZaTypeNum.HD_BRIDGE) || isTollgate) {
                AutoScaleConfig.IntervalConfig intervalConfig = roadClassPath.getIntervalPath().get(0);
                // Trigger and end distances are read only for HD_BRIDGE; HD_TOLLGATE keeps its
                // stored values.
                if (!isTollgate) {
                    if (!validateNumberField(intervalTriggerDisEdit, "触发距离必须为数字", intervalConfig::setTriggerDis)) {
                        return false;
                    }

                    if (!validateNumberField(intervalEndDisEdit, "结束距离必须为数字", intervalConfig::setEndDis)) {
                        return false;
                    }
                }

                if (!validateNumberField(intervalMinScaleEdit, "最小缩放比例必须为数字", intervalConfig::setMinScale)) {
                    return false;
                }
                if (!validateNumberField(intervalMaxScaleEdit, "最大缩放比例必须为数字", intervalConfig::setMaxScale)) {
                    return false;
                }
                if (!validateNumberField(intervalMinSkewEdit, "最小倾斜角度必须为数字", intervalConfig::setMinSkew)) {
                    return false;
                }
                if (!validateNumberField(intervalMaxSkewEdit, "最大倾斜角度必须为数字", intervalConfig::setMaxSkew)) {
                    return false;
                }
                if (!validateNumberField(intervalScaleSpeedEdit, "缩放速度必须为数字", intervalConfig::setScaleSpeed)) {
                    return false;
                }
                if (!validateNumberField(intervalSkewSpeedEdit, "倾斜速度必须为数字", intervalConfig::setSkewSpeed)) {
                    return false;
                }
            }
            // Pushes the updated model into the editor so saveJson, which reads the editor,
            // persists these values.
            syncJsonText();
        } catch (Exception e) {
            TLog.e(TAG, "saveSubPath error", e);
            ToastUtil.show(getContext(), "保存失败, 请检查输入");
            return false;
        }
        return true;
    }

    /**
     * Lets each field pass its parsed value to a matching IntervalConfig setter through a method
     * reference.
     */
    public interface ValueSetter {
        void setValue(double value);
    }

    /**
     * Parses one field as a double and passes it to setter. A missing view counts as success;
     * empty or unparsable text shows errorMessage and returns false. For example, "12.5" sets
     * 12.5, "1e3" sets 1000.0, and "abc" fails.
     */
    public final boolean validateNumberField(EditText editText, String errorMessage, ValueSetter setter) {
        if (editText == null) {
            return true;
        }
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(getContext(), errorMessage);
            return false;
        }
        try {
            double value = Double.parseDouble(text);
            setter.setValue(value);
            return true;
        } catch (NumberFormatException e) {
            ToastUtil.show(getContext(), errorMessage);
            return false;
        }
    }

    /**
     * Parses the editor text and stores both the raw text and the parsed object under the key,
     * then makes the parsed object the new panelData. The raw text is dispatched only when the
     * allow-user setting is on. A parse error shows a toast and leaves panelData and storage
     * unchanged.
     */
    public final void saveJson(String fenriZaKey) {
        String content = jsonEditText.getText().toString();
        if (!TextUtils.isEmpty(content) && sFenriZaType != null) {
            try {
                AutoScaleConfig autoScaleConfig = gson.fromJson(content, AutoScaleConfig.class);
                KitDataManager.getInstance().updateFenriZaPanelData(fenriZaKey, content, autoScaleConfig);
                panelData = autoScaleConfig;
                boolean isAllowUser = SettingManager.DebugConfigSettings.isUserModifyFenriZa();
                TLog.i(TAG, "isAllowUserConfig: " + isAllowUser);
                String tip = isAllowUser ? "应用运镜参数成功" : "保存运镜参数成功";
                if (isAllowUser) {
                    CameraListenerHolder.getInstance().dispatchParam(content);
                }
                ToastUtil.show(getContext(), tip);
            } catch (Exception ex) {
                ToastUtil.show(getContext(), "修改失败，请检查格式");
            }
        } else {
            ToastUtil.show(getContext(), "修改失败, content is empty or mFenriZaTypeNum is null");
        }
    }

    /**
     * Overwrites any hand edits in the JSON editor with the current model.
     */
    public final void syncJsonText() {
        jsonEditText.setText(gson.toJson(panelData));
    }

    /**
     * Validates each displayed sub-path with the group that shows it, using the mapping in
     * refreshSubPaths; the first failure returns false. Unlike refreshSubPaths, a second or third
     * level that exists but has no sub-paths fails instead of being hidden. Exceptions show a
     * toast and return false.
     */
    public final boolean validateSubPaths() {
        if (panelData == null) {
            TLog.e(TAG, "mFenriZaPanelData is null");
            return false;
        }
        try {

            AutoScaleConfig.AutoScale autoScale = panelData.getAutoScales().get(0);
            if (autoScale == null) {
                TLog.e(TAG, "autoScaleConfig is null");
                return false;
            }
            List<AutoScaleConfig.RoadclassPath> roadClassPaths = autoScale.getRoadclassPath();
            if (roadClassPaths == null || roadClassPaths.size() == 0) {
                TLog.e(TAG, "roadClassPaths is null or size is 0");
                return false;
            }

            AutoScaleConfig.RoadclassPath roadClassPath = roadClassPaths.get(0);
            List<AutoScaleConfig.SubPath> subPaths = roadClassPath.getSubPath();
            if (subPaths.size() > 0 && (sFenriZaType == FenriZaTypeNum.HD_INTERSECTION || sFenriZaType == FenriZaTypeNum.HD_DEFAULT || sFenriZaType == FenriZaTypeNum.HD_TUNNEL || sFenriZaType == FenriZaTypeNum.HD_MAGIC || sFenriZaType == FenriZaTypeNum.HD_ROUNDABOUT || sFenriZaType == FenriZaTypeNum.HD_TOLLGATE || sFenriZaType == FenriZaTypeNum.HD_TUNNEL_INTERSECTION || sFenriZaType == FenriZaTypeNum.SD_START_UP || sFenriZaType == FenriZaTypeNum.SD_DESTINATION || sFenriZaType == FenriZaTypeNum.SD_COMPANION || sFenriZaType == FenriZaTypeNum.SD_CURVE || sFenriZaType == FenriZaTypeNum.SD_TRAFFIC_EVENT || sFenriZaType == FenriZaTypeNum.SD_INDOOR || sFenriZaType == FenriZaTypeNum.SD_FREE || sFenriZaType == FenriZaTypeNum.SD_MAGIC || sFenriZaType == FenriZaTypeNum.SD_VOICE_SYNC || sFenriZaType == FenriZaTypeNum.SD_INTERSECTION)) {
                AutoScaleConfig.SubPath subPath = subPaths.get(0);
                if (!subPathGroup1.validate(subPath)) {
                    return false;
                }
            }


            if (subPaths.size() >= 2) {
                //但交叉路口的时候有第二个区域
                if (sFenriZaType == FenriZaTypeNum.HD_INTERSECTION || sFenriZaType == FenriZaTypeNum.SD_INTERSECTION) {
                    AutoScaleConfig.SubPath subPath = roadClassPath.getSubPath().get(1);
                    if (!subPathGroup2.validate(subPath)) {
                        return false;
                    }
                }
            }
            if (sFenriZaType == FenriZaTypeNum.SD_INTERSECTION && (subPaths.size() >= 3)) {


                AutoScaleConfig.SubPath subPath = subPaths.get(2);


                if (!subPathGroup3.validate(subPath)) {
                    return false;
                }
            }


            TLog.d(TAG, "mFenriZaTypeNum = " + sFenriZaType.getNameValue() + " roadClassPaths.size() = " + roadClassPaths.size());




            // Second-level checks apply only to the types that display second-level groups.
            if (sFenriZaType == FenriZaTypeNum.HD_INTERSECTION || sFenriZaType == FenriZaTypeNum.HD_DEFAULT || sFenriZaType == FenriZaTypeNum.HD_TUNNEL_INTERSECTION || sFenriZaType == FenriZaTypeNum.SD_CURVE || sFenriZaType == FenriZaTypeNum.SD_INTERSECTION) {
                if (roadClassPaths.size() >= 2) {
                    AutoScaleConfig.RoadclassPath roadClassPath2 = roadClassPaths.get(1);
                    if (roadClassPath2 == null) {
                        return false;
                    }
                    if (roadClassPath2.getSubPath().size() == 0) {
                        return false;
                    }
                    AutoScaleConfig.SubPath subPath = roadClassPath2.getSubPath().get(0);

                    if (!subPathGroup4.validate(subPath)) {
                        return false;
                    }
                    if (roadClassPath2.getSubPath().size() >= 2) {
                        AutoScaleConfig.SubPath subPath2 = roadClassPath2.getSubPath().get(1);

                        if (!subPathGroup5.validate(subPath2)) {
                            return false;
                        }
                    }
                    if (roadClassPath2.getSubPath().size() >= 3) {
                        AutoScaleConfig.SubPath subPath3 = roadClassPath2.getSubPath().get(2);

                        if (!subPathGroup6.validate(subPath3)) {
                            return false;
                        }
                    }
                }
            }
            // Third-level checks apply to SD_INTERSECTION only, with at most three sub-paths
            // checked.
            if (sFenriZaType == FenriZaTypeNum.SD_INTERSECTION) {//① 交叉路口
                if (roadClassPaths.size() >= 3) {
                    AutoScaleConfig.RoadclassPath roadClassPath3 = roadClassPaths.get(2);
                    if (roadClassPath3 == null) {
                        return false;
                    }
                    if (roadClassPath3.getSubPath().size() == 0) {
                        return false;
                    }
                    AutoScaleConfig.SubPath subPath = roadClassPath3.getSubPath().get(0);

                    if (!subPathGroup7.validate(subPath)) {
                        return false;
                    }
                    // The early returns also sync the editor, so every successful path leaves it
                    // matching panelData.
                    if (roadClassPath3.getSubPath().size() < 2) {
                        syncJsonText();
                        return true;
                    }
                    AutoScaleConfig.SubPath subPath2 = roadClassPath3.getSubPath().get(1);

                    if (!subPathGroup8.validate(subPath2)) {
                        return false;
                    }
                    if (roadClassPath3.getSubPath().size() < 3) {
                        syncJsonText();
                        return true;
                    }
                    AutoScaleConfig.SubPath subPath3 = roadClassPath3.getSubPath().get(2);

                    if (!subPathGroup9.validate(subPath3)) {
                        return false;
                    }
                }
            }
            syncJsonText();
        } catch (Exception e) {
            TLog.e(TAG, "saveSubPath error", e);
            ToastUtil.show(getContext(), "保存失败, 请检查输入");
            return false;
        }
        return true;
    }

    /**
     * Save for form mode. Sub-path types are validated first, and HD_BRIDGE and HD_TOLLGATE then
     * pass through saveUserConfig. HD_TOLLGATE goes through both; types in neither list go
     * straight to saveJson. Both checks end by syncing the editor, so saveJson persists the form
     * values under the current static key.
     */
    public final void saveConfig() {
        if (sFenriZaType == FenriZaTypeNum.HD_DEFAULT || sFenriZaType == FenriZaTypeNum.HD_INTERSECTION || sFenriZaType == FenriZaTypeNum.HD_TUNNEL || sFenriZaType == FenriZaTypeNum.HD_MAGIC || sFenriZaType == FenriZaTypeNum.HD_ROUNDABOUT || sFenriZaType == FenriZaTypeNum.HD_TOLLGATE || sFenriZaType == FenriZaTypeNum.HD_TUNNEL_INTERSECTION || sFenriZaType == FenriZaTypeNum.SD_START_UP || sFenriZaType == FenriZaTypeNum.SD_DESTINATION || sFenriZaType == FenriZaTypeNum.SD_COMPANION || sFenriZaType == FenriZaTypeNum.SD_CURVE || sFenriZaType == FenriZaTypeNum.SD_TRAFFIC_EVENT || sFenriZaType == FenriZaTypeNum.SD_INDOOR || sFenriZaType == FenriZaTypeNum.SD_FREE || sFenriZaType == FenriZaTypeNum.SD_MAGIC || sFenriZaType == FenriZaTypeNum.SD_VOICE_SYNC || sFenriZaType == FenriZaTypeNum.SD_INTERSECTION) {
            if (!validateSubPaths()) {
                return;
            }
        }
        if (sFenriZaType == FenriZaTypeNum.HD_BRIDGE || sFenriZaType == FenriZaTypeNum.HD_TOLLGATE) {
            if (!saveUserConfig()) {
                return;
            }
        }
        saveJson(sLastConfigJson);
    }

}
