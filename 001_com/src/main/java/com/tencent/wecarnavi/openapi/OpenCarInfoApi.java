/*
 * Bridges vehicle data pushed in as JSON to the car-info framework. init registers a WeCarInfoImpl
 * with CarInfoManager unless an implementation is already set. updateCarInfo parses each update,
 * passes its endurance mileage to every registered listener and, once the impl has created the
 * handler, schedules the raw JSON to be saved to SharedPreferences three seconds later.
 * WeCarInfoImpl answers fuel and mileage queries by re-parsing that saved JSON and returns the car
 * type last given to updateCarType. Context, preferences, handler and listener list are statics
 * shared by both classes and set by the impl's constructor.
 */
package com.tencent.wecarnavi.openapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.wecarbase.carinfo.CarInfoManager;
import com.tencent.wecarbase.carinfo.ICarInfo;
import com.tencent.wecarbase.carinfo.ICarInfoListener;
import com.tencent.wecarbase.carinfo.model.AccModel;
import com.tencent.wecarbase.carinfo.model.BrakeStateModel;
import com.tencent.wecarbase.carinfo.model.CarInfoModel;
import com.tencent.wecarbase.carinfo.model.DashboardModel;
import com.tencent.wecarbase.carinfo.model.DoorStatusModel;
import com.tencent.wecarbase.carinfo.model.FuelModel;
import com.tencent.wecarbase.carinfo.model.GearModel;
import com.tencent.wecarbase.carinfo.model.LampModel;
import com.tencent.wecarbase.carinfo.model.LeanWaterModel;
import com.tencent.wecarbase.carinfo.model.MileageModel;
import com.tencent.wecarbase.carinfo.model.OutsideTemperatureModel;
import com.tencent.wecarbase.carinfo.model.SeatBeltModel;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

import java.util.ArrayList;
import java.util.List;

public class OpenCarInfoApi {

    public static final String TAG = OpenCarInfoApi.class.getSimpleName();

    /**
     * Double-checked lazy singletons; volatile makes the fully built instance visible to threads
     * that skip the lock.
     */
    private volatile static OpenCarInfoApi mInstance = null;
    private volatile static WeCarInfoImpl mWeCarInfoInstance;

    private static Context mContext;
    private static SharedPreferences mSharedPref;

    /**
     * -1 until updateCarType is called; getCarType returns it unchanged.
     */
    private static int mCarType = -1;
    /**
     * Filled through WeCarInfoImpl.registerListener and iterated by updateCarInfo on the caller's
     * thread.
     */
    private static List<ICarInfoListener> mListeners = new ArrayList<ICarInfoListener>();

    private static Handler mHandler;
    public static final String PREF_CAR_DETAIL = "pref_car_detail";
    public static final String PREF_CAR_INFO = "pref_car_info";

    private OpenCarInfoApi() {

    }

    public static OpenCarInfoApi getInstance() {
        if (mInstance == null) {
            synchronized (OpenCarInfoApi.class) {
                if (mInstance == null) {
                    mInstance = new OpenCarInfoApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * An impl already present in CarInfoManager is left in place, and then the save handler exists
     * only if WeCarInfoImpl.instance runs elsewhere.
     */
    public void init() {
        CarInfoManager.getInstance().init(AppUtils.getContext());
        if (CarInfoManager.getInstance().getCarInfoImpl() == null) {
            CarInfoManager.getInstance().setCarInfoImpl(WeCarInfoImpl.instance(AppUtils.getContext()));
        }
    }

    public void updateCarInfo(String mCarInfo) {
        Logger2.debug(TAG, "mCarInfo : " + mCarInfo);
        // mCarInfo must be JSON with oil and mileage objects present, because the log lines and
        // the listener loop dereference both.
        CarInfoModel carInfoModel = new Gson().fromJson(mCarInfo, CarInfoModel.class);
        Logger2.debug(TAG, "FuelModel : " + carInfoModel.getOil_info().toString());
        Logger2.debug(TAG, "MileageModel : " + carInfoModel.getMileage_info().toString());
        for (ICarInfoListener listener : mListeners) {
            listener.onEnduranceMileageChanged(carInfoModel.getMileage_info().getEnduranceMileage());
        }
        // Debounce: each update cancels the pending save and schedules a new one 3000 ms out.
        // Example: updates at 0 s, 1 s and 2 s leave one save at 5 s holding the 2 s JSON. With
        // mHandler still null nothing is saved.
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(0, mCarInfo), 3000);
        }
    }

    public void updateCarType(int type) {
        mCarType = type;
    }

    public boolean isOnMainAppProcess() {
        return PackageUtils.isMainProcess();
    }

    public boolean isDebugMode() {
        return NaviSdk.getSettingApi().isDebugMode();
    }

    static class WeCarInfoImpl implements ICarInfo {
        public static final String TAG = WeCarInfoImpl.class.getSimpleName();

        /**
         * The context from the first call is kept; later arguments are ignored once the instance
         * exists.
         */
        public static WeCarInfoImpl instance(Context context) {
            if (mWeCarInfoInstance == null) {
                synchronized (WeCarInfoImpl.class) {
                    if (mWeCarInfoInstance == null) {
                        mWeCarInfoInstance = new WeCarInfoImpl(context);
                    }
                }
            }
            return mWeCarInfoInstance;
        }

        private WeCarInfoImpl(Context context) {
            // Writes the outer class's statics, so building the impl is what enables saving in
            // updateCarInfo.
            mContext = context;
            mSharedPref = mContext.getSharedPreferences(PREF_CAR_INFO, 0);
            // Bound to the main looper, so saves run on the main thread; apply writes to disk
            // asynchronously.
            mHandler = new Handler(mContext.getMainLooper()) {

                @Override
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                    if (mContext != null) {
                        // Stores the raw string, not the parsed model, so the getters re-parse it
                        // on every call.
                        mSharedPref.edit().putString(PREF_CAR_DETAIL, msg.obj.toString()).apply();
                    }
                }
            };
        }

        @Override
        public void registerListener(ICarInfoListener listener) {
            // Duplicates by equals are ignored, so a listener registered twice is notified once
            // per update.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }

        public void unregisterListener(ICarInfoListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public AccModel getAccData() {
            return null;
        }

        @Override
        public FuelModel getFuelData() {
            FuelModel data = null;
            if (mSharedPref != null) {
                // Null until the first delayed save has fired, and then null is returned;
                // otherwise the whole stored JSON is parsed again.
                String mCarInfo = mSharedPref.getString(PREF_CAR_DETAIL, "");
                if (!TextUtils.isEmpty(mCarInfo)) {
                    data = new Gson().fromJson(mCarInfo, CarInfoModel.class).getOil_info();
                }
            }
            return data;
        }

        public MileageModel getMileageData() {
            MileageModel data = null;
            if (mSharedPref != null) {
                String mCarInfo = mSharedPref.getString(PREF_CAR_DETAIL, "");
                if (!TextUtils.isEmpty(mCarInfo)) {
                    data = new Gson().fromJson(mCarInfo, CarInfoModel.class).getMileage_info();
                }
            }
            return data;
        }

        @Override
        public BrakeStateModel getBrakeState() {
            return null;
        }

        @Override
        public SeatBeltModel getSeatBeltState() {
            return null;
        }

        @Override
        public GearModel getGearData() {
            return null;
        }

        @Override
        public long getTotalMileageData() {
            return 0;
        }

        @Override
        public int getEnduranceMileageData() {
            return 0;
        }

        public LeanWaterModel getLeanWaterData() {
            return null;
        }

        public float getCarSpeedData() {
            return 0;
        }

        public float getEngineSpeedData() {
            return 0;
        }

        @Override
        public DoorStatusModel getDoorStatus() {
            return null;
        }

        @Override
        public LampModel getLampStatus() {
            return null;
        }

        @Override
        public OutsideTemperatureModel getOutsideTemperatureData() {
            return null;
        }

        public float getBatteryVoltageData() {
            return 0;
        }

        public int setDashboardDisplayRadioData(DashboardModel.RadioData data) {
            return 0;
        }

        public int sendString2Dashboard(int nAppID, String strData, String extra) {
            return 0;
        }

        public int setDashboardDisplayAudioData(DashboardModel.AudioData data) {
            return 0;
        }

        public int setDashboardDisplayHFPData(DashboardModel.HfpData data) {
            return 0;
        }

        public int setDashboardDisplayA2DP() {
            return 0;
        }

        public int setDashboardDisplayAUX() {
            return 0;
        }

        public int setDashboardDisplayTimeFormatSync() {
            return 0;
        }

        public int setDashboardDisplayMediaStop() {
            return 0;
        }

        public int setDashboardDisplayVolume(int nStreamType) {
            return 0;
        }

        public String getCANBUSVersion() {
            return null;
        }

        public boolean isShowCarInfo() {
            return false;
        }

        @Override
        public int getCarType() {
            return mCarType;
        }
    }
}
