/*
 * Keeps a screen's working preference mask in currentType and routes every read and change through
 * the shared PreferenceModel. ensureModel binds the model and reads the stored mask the first time
 * most methods run. selectPreferenceType applies and saves a choice at once, while
 * addPreferenceType changes only currentType until saveAllPreferences commits it. Listener
 * callbacks report that currentType changed, and onDestroy asks for a cloud sync only if the
 * presenter was ever initialized.
 */
package com.tencent.navibiz.preference;

import android.content.Context;

import androidx.annotation.Nullable;

import app.diagnosis.DiagnosisManager;
import app.util.AppUtils2;
import com.tencent.navibiz.R;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 偏好设置控制器
 */
public class PreferencePresenter implements PreferencePresenterContract {

    private static final String TAG = "PreferencePresenter";

    /**
     * May be null; every call site checks before notifying.
     */
    @Nullable
    private PreferenceChangeListener listener;
    private PreferenceStore model;

    /**
     * Holds -1 until ensureModel reads the stored mask. The model does not treat -1 as smart
     * recommendation, and every method that reads this field calls ensureModel first.
     */
    private int currentType = -1;

    public PreferencePresenter() {
        this(null);
    }

    public boolean checkNoHighWay(int signal) {
        ensureModel();
        return model.hasNoHighWay(signal);
    }

    public boolean checkBigRoad(int signal) {
        ensureModel();
        return model.hasBigRoad(signal);
    }

    public boolean checkShortTime(int signal) {
        ensureModel();
        return model.hasShortTime(signal);
    }

    /**
     * 加载用户的所有偏好指标
     */
    public void loadPreferences() {
        // Binds the model without setting initialized, so currentType stays -1 and a later
        // ensureModel still reads the mask.
        if (model == null) {
            model = PreferenceModel.getInstance();
        }
        model.loadAssets();
    }

    @Override
    public void saveAllPreferences() {
        ensureModel();
        // 提交智能推荐开关与各项偏好
        model.setRecommendEnabled(model.isNoPreference(currentType),false);
        model.saveAllPreferences(model.hasAvoidBusy(currentType), model.hasNoHighWay(currentType), model.hasAvoidFee(currentType),
                model.hasHighWayFirst(currentType), model.hasBigRoad(currentType), model.hasShortTime(currentType));
        TLog.d(TAG, "Batch saved all route preferences with single asset update");
    }

    public void setSyncEnabled(boolean enabled) {
        ensureModel();
        model.setSyncEnabled(enabled);
    }

    @Override
    public void selectPreferenceType(int preferenceType) {
        ensureModel();
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_ROUTE_PREFERENCE);
        TLog.d("SettingMapNaviFragment", "preferenceType=" + preferenceType + ", before mCurrentType=" + currentType);
        // The model recomputes the stored mask itself and saves the result, so the presenter's
        // previous currentType is only logged.
        currentType = model.applyPreferenceType(preferenceType);
        TLog.d("SettingMapNaviFragment", "preferenceType=" + preferenceType + ", after mCurrentType=" + currentType);
        if (listener != null) {
            listener.onPreferenceChanged();
        }
    }

    @Override
    public List<Integer> getSelectedTypes() {
        ensureModel();
        List<Integer> types = new ArrayList<>();
        // Smart recommendation is reported alone as 0. Otherwise the set bits come back in
        // ascending order; for example, 5 gives [1, 4].
        if (model.isNoPreference(currentType)) {
            types.add(0);
            return types;
        }
        if (model.hasAvoidBusy(currentType)) {
            types.add(1);
        }
        if (model.hasNoHighWay(currentType)) {
            types.add(2);
        }
        if (model.hasAvoidFee(currentType)) {
            types.add(4);
        }
        if (model.hasHighWayFirst(currentType)) {
            types.add(8);
        }
        if (model.hasBigRoad(currentType)) {
            types.add(16);
        }
        if (model.hasShortTime(currentType)) {
            types.add(32);
        }
        return types;
    }

    @Override
    public int reloadCurrentType() {
        ensureModel();
        currentType = readCurrentType();
        return currentType;
    }

    @Override
    public List<String> getPreferenceLabels() {
        ensureModel();
        List<String> labels = new ArrayList<>(3);
        Context context = AppUtils2.getAppContext();
        // Label order differs from getSelectedTypes: highway first, avoid jam, avoid toll, road
        // priority, no highway, short time.
        if (model.isNoPreference(currentType)) {
            labels.add(context.getString(R.string.route_favor_smart_recommend));
            return labels;
        }
        if (model.hasHighWayFirst(currentType)) {
            labels.add(context.getString(R.string.route_favor_highway_first));
        }
        if (model.hasAvoidBusy(currentType)) {
            labels.add(context.getString(R.string.route_favor_avoid_jam));
        }
        if (model.hasAvoidFee(currentType)) {
            labels.add(context.getString(R.string.route_favor_avoid_toll));
        }
        if (model.hasBigRoad(currentType)) {
            labels.add(context.getString(R.string.route_favor_road_priority));
        }
        if (model.hasNoHighWay(currentType)) {
            labels.add(context.getString(R.string.route_favor_no_highway));
        }
        if (model.hasShortTime(currentType)) {
            labels.add(context.getString(R.string.route_favor_short_time));
        }
        return labels;
    }

    /**
     * 从云端获取数据
     */
    @Override
    public void pullFromCloud() {
        ensureModel();
        model.pullFromCloud();
    }

    @Override
    public boolean isSyncEnabled() {
        ensureModel();
        return model.isSyncEnabled();
    }

    @Override
    public void addPreferenceType(int type) {
        ensureModel();
        // Only the in-memory mask changes; nothing is saved until saveAllPreferences.
        currentType = model.combinePreferenceType(currentType, type);
        if (listener != null) {
            listener.onPreferenceChanged();
        }
    }

    @Override
    public void onDestroy() {
        // A presenter that never touched the model skips the sync.
        if (initialized) {
            model.syncData();
        }
    }

    @Override
    public void refreshType(boolean propag) {
        ensureModel();
        currentType = readCurrentType();
        if (propag && listener != null) {
            listener.onPreferenceChanged();
        }
    }

    /**
     * 判断是否开启了避开收费
     * @param signal 偏好类型
     * @return true 表示开启
     */
    public boolean checkAvoidFee(int signal) {
        ensureModel();
        return model.hasAvoidFee(signal);
    }

    /**
     * 判断是否开启了避开拥堵
     * @param signal 偏好类型
     * @return true 表示开启
     */
    public boolean checkAvoidBusy(int signal) {
        ensureModel();
        return model.hasAvoidBusy(signal);
    }

    public boolean checkHighWayFirst(int signal) {
        ensureModel();
        return model.hasHighWayFirst(signal);
    }

    /**
     * Set once by ensureModel and never reset.
     */
    private boolean initialized = false;
    /**
     * 构造方法
     * @param listener 设置的监听器
     */
    public PreferencePresenter(@Nullable PreferenceChangeListener listener) {
        // delayed initial execution
        this.listener = listener;
        TLog.d(TAG,"PreferencePresenter created,delay initialized on first access");

    }

    // 确保偏好数据模型和当前类别已经初始化
    private void ensureModel() {
        // Has no locking. The model is a singleton, so a repeated run would only re-read the mask.
        if (initialized) return;
        model = PreferenceModel.getInstance();
        currentType = readCurrentType();
        initialized = true;
        TLog.d(TAG, "Model and currentType initialized lazily");
    }

    private int readCurrentType() {
        // The model returns 0 when smart recommendation is on, otherwise the stored flags folded
        // by the combination rules.
        return model.getPreferenceType();
    }


}
