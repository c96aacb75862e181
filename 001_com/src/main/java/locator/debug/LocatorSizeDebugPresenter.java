/*
 * Backs a locator size debug screen. Each view query is answered by one accessor of a NaviState
 * store. Each view change is logged and then written through LocalDataStoreUtils.putSP. Reads and
 * writes take separate paths, so a written value shows up in a query only if the store reads that
 * same key. Each of ten settings has a switch query, a title query, a float setter and a switch
 * setter. Float setters write under key_value_locator_size_ keys and switch setters under
 * key_switch_locator_size_ keys.
 */
package locator.debug;

import android.content.Context;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;

import app.debug.NaviState;
import app.debug.SettingDebugModel;

/**
 * The presenter implements the view interface itself, so a caller holding a LocatorSizeDebugView
 * reaches these delegations directly, and nothing else is notified of a change.
 */
public class LocatorSizeDebugPresenter implements LocatorSizeDebugView {
    /**
     * Log tag for the change message that every setter writes before it persists.
     */
    private static final String TAG = "LocatorSizeDebugPresenter";

    /**
     * Answers every is...On and get...Title query. It is public and not final, so another store
     * can be assigned after construction, and every later query then reads that store.
     */
    public NaviState store;
    /**
     * Passed to putSP on every write, so it is held for the presenter's whole life.
     */
    public Context context;
    public final LocatorSizeConfig config;

    /**
     * Keeps the context and config as given and sets up the default store.
     */
    public LocatorSizeDebugPresenter(Context context, LocatorSizeConfig config) {
        this.context = context;
        this.config = config;
        // store has no field initializer, so it is null here and a new SettingDebugModel is always
        // created; a store assigned later replaces it.
        if (store == null) {
            store = new SettingDebugModel();
        }
    }

    /**
     * Each switch query returns one store flag as is. This one reads the store's navi SD flag, and
     * each query below names its own store accessor, so go by the called accessor, not the query's
     * name, when changing a pairing.
     */
    @Override
    public boolean isLocatorSizeMainOn() {
        return store.isLocatorSizeNaviSdOn();
    }

    /**
     * Title queries return the store's string unchanged, with no formatting and no null check, so
     * whatever the store returns, null included, reaches the caller.
     */
    @Override
    public String getLocatorSizeAdLaneHdTitle() {
        return store.getLocatorSizeMain();
    }

    @Override
    public boolean isLocatorSizeCruiseHdOn() {
        return store.isLocatorSizeIndoorOn();
    }

    @Override
    public String getLocatorSizeTunnelHdTitle() {
        return store.getLocatorSizeCruiseSd();
    }

    @Override
    public boolean isLocatorSizeAdLaneSdOn() {
        return store.isLocatorSizeNaviHdOn();
    }

    @Override
    public String getLocatorSizeCruiseSdTitle() {
        return store.getLocatorSizeAdlaneSd();
    }

    @Override
    public String getLocatorSizeNaviSdTitle() {
        return store.getLocatorSizeTunnelHd();
    }

    @Override
    public boolean isLocatorSizeTunnelHdOn() {
        return store.isLocatorSizeMainOn();
    }

    @Override
    public String getLocatorSizeIndoorTitle() {
        return store.getLocatorChangeTime();
    }

    @Override
    public boolean isLocatorSizeIndoorOn() {
        return store.isLocatorSizeCruiseHdOn();
    }

    @Override
    public String getLocatorSizeNaviHdTitle() {
        return store.getLocatorNaviSd();
    }

    /**
     * Float setters log the new value and then persist it under a key_value_ key. The float is
     * written exactly as passed, with no rounding or range check, so NaN or a negative size is
     * stored too.
     */
    @Override
    public void setLocatorSizeNaviHdText(float v) {
        TLog.d(TAG, "onLocatorSizeNaviHDTextChanged text= " + v);
        LocalDataStoreUtils.putSP(context, "key_value_locator_size_navi_hd", v);
    }

    /**
     * Switch setters log the boolean and persist it under the matching key_switch_ key. Nothing
     * here refreshes the store, so a later query returns the new state only if the store reads
     * this key.
     */
    @Override
    public void setLocatorSizeNaviHdSwitch(boolean isChecked) {
        TLog.d(TAG, "onLocatorSizeNaviHDSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_locator_size_navi_hd", isChecked);
    }

    @Override
    public void setLocatorSizeNaviSdSwitch(boolean isChecked) {
        TLog.d(TAG, "onLocatorSizeNaviSDSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_locator_size_navi_sd", isChecked);
    }

    @Override
    public void setLocatorSizeCruiseSdText(float v) {
        TLog.d(TAG, "onLocatorSizeCruiseSDTextChanged text= " + v);
        LocalDataStoreUtils.putSP(context, "key_value_locator_size_cruise_sd", v);
    }

    @Override
    public void setLocatorSizeAdLaneHdText(float v) {
        TLog.d(TAG, "onLocatorSizeADLaneHDTextChanged text= " + v);
        LocalDataStoreUtils.putSP(context, "key_value_locator_size_adlane_hd", v);
    }

    @Override
    public String getLocatorSizeChangeTimeTitle() {
        return store.getLocatorSizeIndoor();
    }

    @Override
    public boolean isLocatorSizeChangeTimeOn() {
        return store.isLocatorSizeAdlaneSdOn();
    }

    @Override
    public void setLocatorSizeAdLaneSdText(float v) {
        TLog.d(TAG, "onLocatorSizeADLaneSDTextChanged text= " + v);
        LocalDataStoreUtils.putSP(context, "key_value_locator_size_adlane_sd", v);
    }

    /**
     * The main switch is stored under its own key like the others; writing it leaves every
     * per-setting switch key unchanged.
     */
    @Override
    public void setLocatorSizeMainSwitch(boolean isChecked) {
        TLog.d(TAG, "onLocatorSizeMainSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_locator_size_main", isChecked);
    }

    @Override
    public void setLocatorSizeTunnelHdText(float v) {
        TLog.d(TAG, "onLocatorSizeTunnelHDTextChanged text= " + v);
        LocalDataStoreUtils.putSP(context, "key_value_locator_size_tunnel_hd", v);
    }

    @Override
    public boolean isLocatorSizeNaviHdOn() {
        return store.isLocatorChangeTimeOn();
    }

    @Override
    public void setLocatorSizeIndoorSwitch(boolean isChecked) {
        TLog.d(TAG, "onLocatorSizeIndoorSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_locator_size_indoor", isChecked);
    }

    @Override
    public String getLocatorSizeMainTitle() {
        return store.getLocatorSizeNaviHd();
    }

    @Override
    public boolean isLocatorSizeCruiseSdOn() {
        return store.isLocatorSizeAdlaneHdOn();
    }

    @Override
    public void setLocatorSizeIndoorText(float v) {
        TLog.d(TAG, "onLocatorSizeIndoorTextChanged text= " + v);
        LocalDataStoreUtils.putSP(context, "key_value_locator_size_indoor", v);
    }

    @Override
    public void setLocatorSizeNaviSdText(float v) {
        TLog.d(TAG, "onLocatorSizeNaviSDTextChanged text= " + v);
        LocalDataStoreUtils.putSP(context, "key_value_locator_size_navi_sd", v);
    }

    @Override
    public void setLocatorSizeAdLaneSdSwitch(boolean isChecked) {
        TLog.d(TAG, "onLocatorSizeADLaneSDSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_locator_size_adlane_sd", isChecked);
    }

    @Override
    public void setLocatorSizeCruiseHdText(float v) {
        TLog.d(TAG, "onLocatorSizeCruiseHDTextChanged text= " + v);
        LocalDataStoreUtils.putSP(context, "key_value_locator_size_cruise_hd", v);
    }

    @Override
    public boolean isLocatorSizeNaviSdOn() {
        return store.isLocatorSizeTunnelHdOn();
    }

    @Override
    public String getLocatorSizeAdLaneSdTitle() {
        return store.getLocatorSizeAdlaneHd();
    }

    @Override
    public void setLocatorSizeAdLaneHdSwitch(boolean isChecked) {
        TLog.d(TAG, "onLocatorSizeADLaneHDSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_locator_size_adlane_hd", isChecked);
    }

    @Override
    public void setLocatorSizeTunnelHdSwitch(boolean isChecked) {
        TLog.d(TAG, "onLocatorSizeTunnelHDSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_locator_size_tunnel_hd", isChecked);
    }

    @Override
    public void setLocatorSizeChangeTimeSwitch(boolean isChecked) {
        TLog.d(TAG, "onLocatorSizeChangeTimeSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_locator_size_change_time", isChecked);
    }

    @Override
    public void setLocatorSizeCruiseHdSwitch(boolean isChecked) {
        TLog.d(TAG, "onLocatorSizeCruiseHDSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_locator_size_cruise_hd", isChecked);
    }

    @Override
    public void setLocatorSizeMainText(float v) {
        TLog.d(TAG, "onLocatorSizeMainTextChanged text= " + v);
        LocalDataStoreUtils.putSP(context, "key_value_locator_size_main", v);
    }

    @Override
    public String getLocatorSizeCruiseHdTitle() {
        return store.getLocatorSizeCruiseHd();
    }

    @Override
    public void setLocatorSizeCruiseSdSwitch(boolean isChecked) {
        TLog.d(TAG, "onLocatorSizeCruiseSDSwitchChanged isChecked= " + isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_locator_size_cruise_sd", isChecked);
    }

    @Override
    public boolean isLocatorSizeAdLaneHdOn() {
        return store.isLocatorSizeCruiseSdOn();
    }

    /**
     * Change time goes under the same key_value_locator_size_ prefix as the sizes and, like them,
     * is stored as a float.
     */
    @Override
    public void setLocatorSizeChangeTimeText(float v) {
        TLog.d(TAG, "onLocatorSizeChangeTimeTextChanged text= " + v);
        LocalDataStoreUtils.putSP(context, "key_value_locator_size_change_time", v);
    }
}
