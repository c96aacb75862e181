/*
 * Shows a floating debug panel with live speed, energy-use and battery figures, and simulates
 * battery drain from matched locations. EnergyMonitor is one eagerly created instance. Once
 * start() registers it with the location service, it turns each pair of consecutive matched
 * positions into a distance. It looks up a consumption rate in the vehicle's speed-to-energy
 * table, subtracts the energy from the shared config's remaining power and pushes the config to
 * NewEnergyManager. The panel reads the monitor's volatile fields in refreshValues. It is
 * refreshed through a callback handed to KitDataManager and through the Listener it installs on
 * the monitor.
 */
package energy.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.ElectricEnergyTable;
import com.tencent.pangu.mapbase.ElectricSpeedEnergyInfo;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.location.listener.IMatchLocationListener;

import java.util.ArrayList;

/**
 * Floating DoKit panel. initView must run before refreshValues, because refreshValues writes to
 * the TextView fields that initView assigns.
 */
public class EnergyConsumptionPanel extends ConfigurableGarviraView {

    /**
     * These views are null until initView binds them in onViewCreated.
     */
    public TextView switchText;
    public TextView speedText;
    public TextView consumptionText;
    public TextView batteryText;
    public TextView batteryPercentText;
    public TextView capacityText;

    public final void initView() {
        // A static method reference is enough because closing removes the floating view by class,
        // not through this instance.
        findViewById(R.id.iv_close).setOnClickListener(EnergyConsumptionPanel::onCloseClick);

        switchText = findViewById(R.id.tv_new_energy_consumption_switch);
        speedText = findViewById(R.id.tv_current_speed);
        consumptionText = findViewById(R.id.tv_real_time_energy_consumption);
        batteryText = findViewById(R.id.tv_real_time_battery);
        batteryPercentText = findViewById(R.id.tv_real_time_battery_percentage);
        capacityText = findViewById(R.id.tv_battery_capacity);
    }

    public static void onCloseClick(View view) {
        DoKit.removeFloating(EnergyConsumptionPanel.class);
    }

    /**
     * View.post queues the refresh on the UI thread, so the TextViews are touched there even when
     * the callback fires on another thread.
     */
    private void scheduleRefresh() {
        post(this::refreshValues);
    }

    public void refreshValues() {
        // The debug setting is read fresh on every refresh, so toggling it shows up on the next
        // refresh.
        switchText.setText(SettingManager.DebugInfoSettings.isNewEnergyConsumptionSwitch() ? "开启" : "关闭");
        // Each field is read separately from the volatile monitor fields, so one refresh can mix
        // values written by different location updates.
        speedText.setText(String.valueOf(EnergyMonitor.getCurrentSpeed(EnergyMonitor.getInstance())));
        consumptionText.setText(String.valueOf(EnergyMonitor.getCurrentConsumption(EnergyMonitor.getInstance())));
        batteryText.setText(String.valueOf(EnergyMonitor.getRemainPower(EnergyMonitor.getInstance())));
        capacityText.setText(String.valueOf(EnergyMonitor.getBatteryCapacity(EnergyMonitor.getInstance())));
        // Percentage is remain / capacity * 100 in float arithmetic: for example 30 / 60 * 100 =
        // 50.0. A capacity of 0 yields Infinity or NaN, not an exception.
        batteryPercentText.setText(String.valueOf(EnergyMonitor.getRemainPower(EnergyMonitor.getInstance())/EnergyMonitor.getBatteryCapacity(EnergyMonitor.getInstance())*100.0f));
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams mWindowLayoutParams) {
        // Both sizes are filled in before the params are handed to the superclass.
        mWindowLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_350);
        mWindowLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_350);
        super.initGarviraViewLayoutParams(mWindowLayoutParams);
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        // Inflated with a null parent, so the layout's own root size is not applied here; the
        // window size comes from initGarviraViewLayoutParams.
        return LayoutInflater.from(context).inflate(R.layout.view_kit_new_energy_consumption_panel, null);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        // Views are bound first, then filled once so the panel shows current values before any
        // callback arrives.
        initView();
        refreshValues();
        // Despite its name, removeNewEnergyListener sets the consumption-view callback, which
        // updateConsumption notifies; addNewEnergyListener would take the rear-door callback.
        KitDataManager.getInstance().removeNewEnergyListener(this::scheduleRefresh);
        // The monitor is a shared singleton, so this replaces any earlier listener. start() and
        // stop() only snapshot and restore remaining power while a listener is set.
        EnergyMonitor.getInstance().setListener(new EnergyMonitor.Listener() {
            @Override
            public void onStart() {
                // By this point start() has registered for locations and snapshotted restorePower;
                // the delayed post runs the refresh on the UI thread.
                postDelayed(EnergyConsumptionPanel.this::refreshValues, 100);
            }

            @Override
            public void onStop() {
                TLog.d("NewEnergyConsumptionPanelView", "stop");
                // stop() has already zeroed speed and consumption and restored remainPower, so
                // this refresh shows the restored figures.
                postDelayed(EnergyConsumptionPanel.this::refreshValues, 100);
            }
        });
    }

    /**
     * Holds the drain state that location callbacks write and the panel reads. updateConsumption
     * needs a non-null config and a loaded energy table.
     */
    public static class EnergyMonitor {

        /**
         * Created when the class is initialized; the constructor already calls into
         * NewEnergyManager at that point.
         */
        public static final EnergyMonitor INSTANCE = new EnergyMonitor();

        public Listener listener = null;
        /**
         * Baseline for the next update. lastUpdateTime == 0 means no baseline yet, so the next
         * position is only recorded.
         */
        public PosPoint lastPos;
        public long lastUpdateTime = 0;
        /**
         * Volatile so refreshValues sees the latest values written by whichever thread delivers
         * matched locations.
         */
        public volatile int currentSpeed;
        public volatile float currentConsumption;
        public volatile float remainPower;
        /**
         * Snapshot of config.remainPower taken in start() and written back in stop(), undoing the
         * simulated drain.
         */
        public volatile float restorePower;
        public volatile float batteryCapacity;
        /**
         * The same object is mutated in place by updateConsumption and stop() before being pushed
         * to NewEnergyManager.
         */
        public volatile NewSelvoFenInfo config;

        /**
         * Captured once here; the reference is never reloaded.
         */
        public final ElectricEnergyTable energyTable;
        /**
         * A single stored reference, so stop() unregisters exactly the object that start()
         * registered.
         */
        public final IMatchLocationListener locationListener = this::onMatchLocation;

        public EnergyMonitor() {
            // The energy table is fetched before loadConfig, which also sets batteryCapacity.
            energyTable = NewEnergyManager.getInstance().buildElectricVehicleParam().energyTable;
            loadConfig();
        }

        private void onMatchLocation(MatchLocation matchLocation) {
            if (matchLocation == null) {
                return;
            }
            PosPoint matchPos = matchLocation.getRoadMatchResult().getMatchPos();
            if (matchPos == null) {
                TLog.e("NewEnergyConsumptionPanelView", "matchPos = null");
                return;
            }

            // 匹配速度为0时，用原始定位速度
            if (matchPos.getSpeed() == 0) {
                // The substituted speed is written into matchPos itself, so the PosPoint kept as
                // lastPos carries it into the next average.
                matchPos.setSpeed(matchLocation.getOriginPos().getSpeed());
            }
            updateConsumption(matchPos);
        }

        public static EnergyMonitor getInstance() {
            return INSTANCE;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public static int getCurrentSpeed(EnergyMonitor monitor) {
            return monitor.currentSpeed;
        }

        public static float getCurrentConsumption(EnergyMonitor monitor) {
            return monitor.currentConsumption;
        }

        public static float getRemainPower(EnergyMonitor monitor) {
            return monitor.remainPower;
        }

        public static float getBatteryCapacity(EnergyMonitor monitor) {
            return monitor.batteryCapacity;
        }

        public void start() {
            TSDM.getInstance().getService(LocationService.class)
                    .registerMatchLocationListener(locationListener);

            if (listener != null) {
                // A listener must not be set while config is null, because config is dereferenced
                // here.
                restorePower = config.remainPower;
                TLog.d("NewEnergyConsumptionPanelView", "mRestorePower=" + restorePower);
                listener.onStart();
            }
        }

        public void stop() {
            TSDM.getInstance().getService(LocationService.class)
                    .unregisterMatchLocationListener(locationListener);
            // Clearing the baseline makes the first position after the next start() only a
            // starting point, with no drain computed.
            lastUpdateTime = 0;
            lastPos = null;

            if (listener != null) {
                currentSpeed = 0;
                currentConsumption = 0;
                // Puts back the power snapshotted in start(), discarding the drain simulated since
                // then, and pushes that config.
                remainPower = restorePower;
                config.remainPower = restorePower;
                NewEnergyManager.getInstance().updateNewSelvoFenFromRearDoor(config);
                listener.onStop();
            }
        }

        public void loadConfig() {
            // On null, config becomes null and batteryCapacity keeps its previous value, which is
            // 0 on first construction.
            config = NewEnergyManager.getInstance().getNewSelvoFenInfo();
            if (config == null) {
                return;
            }
            batteryCapacity = config.batteryCapacity;
        }

        /**
         * 更新耗电量
         */
        public final void updateConsumption(PosPoint currentPos) {
            // The first sample after construction or stop() only sets the baseline; nothing is
            // computed or pushed.
            if (lastUpdateTime == 0) {
                lastUpdateTime = System.currentTimeMillis();
                lastPos = currentPos;
                return;
            }

            // Identical coordinates count as standing still. Speed and consumption go to 0, but
            // the config is still pushed below and the baseline still moves forward.
            if (lastPos.getGeoCoordinate().equals(currentPos.getGeoCoordinate())) {
                currentSpeed = 0;
                currentConsumption = 0;
            } else {
                // Speeds are divided by 3.6, which turns km/h into m/s. Example: 36 and 72 km/h
                // average to 54 km/h, which is 15 m/s. Over 2 s that gives 0.03 km. At 15 kWh/100
                // km, consumedEnergy is 0.0045 kWh.
                float timeInterval = (System.currentTimeMillis() - lastUpdateTime) / 1000.0f;
                float averageSpeed = (float) (((currentPos.getSpeed() + lastPos.getSpeed()) / 2.0f) / 3.6);
                float length = averageSpeed * timeInterval / 1000.0f;
                // calculateConsumption reads currentSpeed, which is only updated further down, so
                // the rate uses the speed stored by the previous update.
                currentConsumption = calculateConsumption();
                float consumedEnergy = currentConsumption / 100.0f * length;
                // Starting from config.remainPower picks up any value written into the config
                // elsewhere since the last update.
                remainPower = config.remainPower;

                TLog.d("NewEnergyConsumptionPanelView", "updateNewEnergyConsumption timeInterval=" + timeInterval +
                        ", averageSpeed=" + averageSpeed +
                        ", length=" + length +
                        ", consumedEnergy=" + consumedEnergy +
                        ", remainPower=" + remainPower +
                        ", mLastSpeed=" + lastPos.getSpeed() +
                        ", matchPos.speed=" + currentPos.getSpeed());

                currentSpeed = (int) (averageSpeed * 3.6);

                // When the drain would reach zero or below, only config.remainPower is set to 0;
                // the field keeps the value just read from config.
                if (remainPower - consumedEnergy > 0) {
                    remainPower = remainPower - consumedEnergy;
                    config.remainPower = remainPower;
                } else {
                    config.remainPower = 0;
                }
            }

            NewEnergyManager.getInstance().updateConfigAndNotifyConsumptionView(config);
            // The timestamp is taken after the push, and the current position becomes the baseline
            // for the next interval.
            lastUpdateTime = System.currentTimeMillis();
            lastPos = currentPos;
        }

        private static final double D2 = 1.0;

        /**
         * Interpolates the rate in kWh/100 km from speed. Example table (20, 10), (60, 14), (100,
         * 20): speed 40 gives index 1 and returns (40 − 20) * 4 / 40 + 10 = 12. Speed 10 gives
         * index 0 and returns 10 * 10 / 20 = 5. Speed 120 gives index 3 and returns (120 − 60) * 6
         * / 40 + 14 = 23. An empty or null table gives 0.
         */
        public final float calculateConsumption() {
            ArrayList<ElectricSpeedEnergyInfo> infoList = energyTable.speedEnergyInfoList;
            if (infoList == null || infoList.isEmpty()) {
                return 0;
            }

            // index stays at size when no entry's speed exceeds the current speed.
            int index = infoList.size();
            int lastIndex = 0;
            for (int i = 0; i < infoList.size(); i++) {
                // The comparison is strict, and D2 is 1.0, so a speed equal to an entry's speed
                // selects the next entry as the upper bound.
                if (infoList.get(i).speedKmPerHour > currentSpeed * D2) {
                    index = i;
                    lastIndex = i - 1;
                    break;
                }
            }

            float costResult;
            ElectricSpeedEnergyInfo lowerSpeedInfo;
            ElectricSpeedEnergyInfo upperSpeedInfo;

            // Below the first entry, the cost is scaled linearly from zero up to that entry.
            if (index == 0) {
                ElectricSpeedEnergyInfo energyInfo = infoList.get(0);
                double costStep = energyInfo.costKwhPer100Km;
                double speedStep = energyInfo.speedKmPerHour;

                costResult = (float) (currentSpeed * (costStep / speedStep));

            } else {

                // Above the last entry, the cost is extrapolated from the slope of the last two
                // entries.
                if (index == infoList.size()) {
                    lowerSpeedInfo = infoList.get(infoList.size() - 2);
                    upperSpeedInfo = infoList.get(infoList.size() - 1);

                } else {
                    lowerSpeedInfo = infoList.get(lastIndex);
                    upperSpeedInfo = infoList.get(index);
                }

                double speedStep = upperSpeedInfo.speedKmPerHour - lowerSpeedInfo.speedKmPerHour;
                double costStep = upperSpeedInfo.costKwhPer100Km - lowerSpeedInfo.costKwhPer100Km;

                double costPer100Km = costStep / speedStep;

                // Linear interpolation from the lower entry: its cost plus the slope times the
                // distance in speed from it.
                costResult = (float) ((currentSpeed - lowerSpeedInfo.speedKmPerHour) * costPer100Km + lowerSpeedInfo.costKwhPer100Km);

                TLog.d("NewEnergyConsumptionPanelView", "speedStep=" + speedStep +
                        ", costStep=" + costStep +
                        ", costPer100Km=" + costPer100Km +
                        ", mCurrentSpeed=" + currentSpeed +
                        ", lowerSpeedInfo.speed=" + lowerSpeedInfo.speedKmPerHour +
                        ", upperSpeedInfo.speed=" + upperSpeedInfo.speedKmPerHour);
            }

            return costResult;
        }

        /**
         * Callbacks run by start() and stop() once those have updated the monitor's state.
         */
        public interface Listener {

            void onStart();
            void onStop();
        }
    }
}
