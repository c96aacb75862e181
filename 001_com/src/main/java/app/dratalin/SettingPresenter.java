/*
 * Connects the settings screen to NaviSettingModel: switch handlers write through the model and
 * then echo the new state to SettingView, and getters read current values for display. The view is
 * the listener passed to the constructor cast to SettingView, so every view call is guarded for
 * null. Plate text flows from the model's stored asset through getPlateNumber into
 * applyPlateNumber, which also keeps the plate switch off whenever no plate exists. refreshPlate
 * shows the local value at once and again after a successful pull from the user-asset repository.
 */
package app.dratalin;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.navibiz.preference.PreferenceChangeListener;
import com.tencent.navibiz.preference.PreferencePresenter;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.usercenter.userassets.CarNumberPlate;

import java.util.ArrayList;
import java.util.List;

public class SettingPresenter extends PreferencePresenter implements SettingPresenterContract {
    public final SettingView view;
    public final NaviSettingModel model2;
    /**
     * A non-null listener that is not a SettingView makes the cast throw ClassCastException; a
     * null listener leaves view null.
     */
    public SettingPresenter(@Nullable PreferenceChangeListener listener) {
        super(listener);
        model2 = new SettingModel();
        view = (SettingView) listener;
    }

    private void refreshPlateText() {
        applyPlateNumber(getPlateNumber());
    }

    private void onPlateFetched(int code, String message) {
        // Only code 0 triggers a redraw, posted to the UI thread through ThreadPool.runUITask;
        // other codes leave the shown plate as it is.
        if (code == 0) {
            ThreadPool.runUITask(() -> refreshPlateText());
        }
    }

    public final void updatePlateSwitch(boolean value) {
        // Persists the plate-limit flag before updating the switch, so the model and the view
        // agree.
        model2.setTrafficPrefer(value);
        if (view != null) {
            view.showPlateSwitch(value);
        }
    }

    public final void applyPlateNumber(String carPlate) {
        TLog.d("SettingMapNaviPresenter", "carPlate=" + carPlate);
        boolean plateSwitchOn = isPlateSwitchOn();
        // With no plate, a switch that is still on is turned off in the model too, through
        // updatePlateSwitch; when view is null nothing happens at all.
        if (TextUtils.isEmpty(carPlate)) {
            if (view != null) {
                view.clearPlateText();
                if (plateSwitchOn) {
                    updatePlateSwitch(false);
                } else {
                    view.showPlateSwitch(false);
                }
            }
        } else if (view != null) {
            view.showPlateNumber(carPlate);
            view.showPlateSwitch(plateSwitchOn);
        }
    }

    public final String getPlateNumber() {
        CarNumberPlate currentAsset = model2.getCarNumberPlate();
        // A missing asset yields an empty string; an asset with a null carNumber returns null,
        // which TextUtils.isEmpty also treats as empty.
        return currentAsset == null ? "" : currentAsset.carNumber;
    }

    @Override
    public boolean isCarPlateEnabled() {
        return model2.isPlateEnabled();
    }

    public void setCarPlateSwitch(boolean enable) {
        // Writes through model2.setRouteSync, which sets the auto-cruise switch.
        model2.setRouteSync(enable);
    }

    public void setPowerMode(int powerMode) {
        model2.setPowerMode(powerMode);
    }

    public boolean isPlateSwitchOn() {
        return model2.isPlateAutoSwitchOn();
    }

    public void onPlateSwitchChanged2(boolean selected) {
        // The plate switch can only be on while a plate exists: without one it is forced off and a
        // tip is shown, whatever value was selected.
        if (TextUtils.isEmpty(getPlateNumber())) {
            updatePlateSwitch(false);
            if (view != null) {
                view.showNoPlateTip();
            }
        } else {
            updatePlateSwitch(selected);
        }
    }

    @Override
    public void onRouteSyncChanged(boolean selected) {
        TLog.d("SettingMapNaviPresenter", "Route sync switch changed: " + selected);
        setSyncEnabled(selected);
        if (view != null) {
            view.showRouteSyncSwitch(selected);
        }
    }

    @Override
    public boolean isRouteSyncOn() {
        return model2.isRouteSyncOn();
    }

    @Override
    public boolean isVoiceOn() {
        return model2.isVoiceOn();
    }

    @Override
    public void refreshPlate() {
        refreshPlateText();
        // The domain must match what the model reads: "motorInfo" for motor vehicles and
        // "carNumberPlate" otherwise.
        String domain = model2.isNewEnergyVehicle() ? "motorInfo" : "carNumberPlate";
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().pullAssets(domain, (code, message) -> onPlateFetched(code, message));
    }

    @Override
    public int getMotorDisplacement() {
        return model2.getMotorDisplacement();
    }

    @Override
    public int getPowerType() {
        return model2.getPowerType();
    }

    @Override
    public List<RouteFavorItem> getPowerTypes() {
        // Builds the seven options in the fixed display order 0, 8, 2, 1, 32, 4, 16, each marked
        // selected when the inherited getSelectedTypes list contains its value.
        List<Integer> existList = getSelectedTypes();
        List<RouteFavorItem> types = new ArrayList<>();
        types.add(new RouteFavorItem(0, existList.contains(0)));
        types.add(new RouteFavorItem(8, existList.contains(8)));
        types.add(new RouteFavorItem(2, existList.contains(2)));
        types.add(new RouteFavorItem(1, existList.contains(1)));
        types.add(new RouteFavorItem(32, existList.contains(32)));
        types.add(new RouteFavorItem(4, existList.contains(4)));
        types.add(new RouteFavorItem(16, existList.contains(16)));
        return types;
    }

    @Override
    public void onCarPlateChanged(boolean selected) {
        // onPlateSwitchChanged2 applies the plate rule first; showCarPlateSwitch then gets the
        // selected value as it was passed in.
        onPlateSwitchChanged2(selected);
        if (view != null) {
            view.showCarPlateSwitch(selected);
        }
    }

    @Override
    public void setAutoSwitch(boolean selected) {
        model2.setAutoSwitch(selected);
    }

    @Override
    public void onPlateSwitchChanged(boolean selected) {
        setCarPlateSwitch(selected);
        if (view != null) {
            view.showAutoSwitch(selected);
        }
    }

    @Override
    public boolean isMotor() {
        return model2.isNewEnergyVehicle();
    }

    @Override
    public void setLocationMode(int locationMode) {
        model2.setLocationMode(locationMode);
    }

    @Override
    public void onPowerModeChanged(boolean selected) {
        // Maps the switch to road-conditions mode 1 when selected and 2 otherwise.
        setPowerMode(selected ? 1 : 2);
        if (view != null) {
            view.showPowerSwitch(selected);
        }
    }
}
