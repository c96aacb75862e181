/*
 * Holds the state of a screen where the user picks a city pass type and a validity of 1 to 7 days,
 * then binds it to the car's plate through VelsaTixRepository. Each piece of state is an
 * UnPeekLiveData the UI observes: the loaded city list, the selected CityPassport, the day count
 * and its time range, the bind progress, a navigation event and toast text. A typical order is
 * loadCities, then setTargetCity or setSelectedPassport, then setValidDays, then bindCydeTec. On
 * success, bindCydeTec publishes an OPEN_SUCCESS event that carries the chosen ids and the end
 * time.
 */
package com.tencent.navibiz.cydetec.vm;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.tencent.navibiz.cydetec.model.LoadState;
import com.tencent.navibiz.cydetec.model.CydeTecNavEvent;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.LimitCity;
import com.tencent.pangu.searchbiz.PassportInfo;

import java.util.Collections;
import java.util.List;

import app.dratalin.SettingModel;

import app.passport.CityPassport;

import app.passport.PassBindRequest;

import velsatix.VelsaTixRepository;

public final class CydeTecViewModel extends BaseViewModel {

    private static final String TAG = "VelsaTixVM";
    private static final int DEFAULT_DAYS = 7;
    private static final int MIN_DAYS = 1;
    private static final int MAX_DAYS = 7;

    public final UnPeekLiveData<LoadState<List<LimitCity>>> cityListState = createUnPeekLiveData();
    public final UnPeekLiveData<CityPassport> selectedPassport = createUnPeekLiveData();
    public final UnPeekLiveData<Integer> validDays = createUnPeekLiveData();
    public final UnPeekLiveData<TimeRange> validityRange = createUnPeekLiveData();
    public final UnPeekLiveData<LoadState<Void>> bindState = createUnPeekLiveData();
    public final UnPeekLiveData<CydeTecNavEvent> navEvent = createUnPeekLiveData();
    public final UnPeekLiveData<String> toastMessage = createUnPeekLiveData();
    /**
     * Source of the car's number plate, read each time a bind starts.
     */
    public final SettingModel carInfoManager = new SettingModel();
    public final VelsaTixRepository repository = VelsaTixRepository.getInstance();

    /**
     * Seeds the day count and its range so observers see 7 days before the user chooses anything.
     */
    public CydeTecViewModel() {
        validDays.setValue(DEFAULT_DAYS);
        validityRange.setValue(createTimeRange(DEFAULT_DAYS));
    }

    @MainThread
    public void bindCydeTec() {
        // Ignores repeat calls while a bind is in flight; this works because bindState is set to
        // loading before the request is sent.
        LoadState<Void> currentState = bindState.getValue();
        if (currentState != null && currentState.status == LoadState.Status.LOADING) {
            TLog.i(TAG, "doBind ignored, already loading");
            return;
        }

        // A missing plate object and an empty carNumber both become an empty string, and both
        // abort with a toast.
        String plateNumber = carInfoManager.getCarNumberPlate() == null ? "" : carInfoManager.getCarNumberPlate().carNumber;
        if (TextUtils.isEmpty(plateNumber)) {
            TLog.e(TAG, "doBind abort, car plate empty");
            toastMessage.setValue("\u8bf7\u5148\u8bbe\u7f6e\u8f66\u724c\u53f7");
            return;
        }

        CityPassport currentSelection = selectedPassport.getValue();
        // Both code and note must be non-empty, because they go into the request and later into
        // the navigation event; province and city are passed on without a check.
        if (currentSelection == null || TextUtils.isEmpty(currentSelection.code)
                || TextUtils.isEmpty(currentSelection.note)) {
            TLog.e(TAG, "doBind abort, no city/passport selected");
            toastMessage.setValue("\u8bf7\u5148\u9009\u62e9\u901a\u884c\u8bc1\u7c7b\u578b");
            return;
        }

        Integer days = validDays.getValue();
        // A null day count falls back to 7; any other value is clamped to the range 1 to 7.
        int safeDays = days == null ? DEFAULT_DAYS : clampDays(days);
        long startTime = System.currentTimeMillis();
        // The end time is measured from now, not taken from validityRange. For 7 days it is
        // startTime + 604,800,000 ms; the long factors keep the product from overflowing int.
        long endTime = startTime + safeDays * 24L * 60L * 60L * 1000L;
        // Start and end are sent as decimal strings of epoch milliseconds.
        PassBindRequest request = new PassBindRequest(
                plateNumber,
                currentSelection.code,
                currentSelection.province,
                currentSelection.note,
                currentSelection.city,
                String.valueOf(startTime),
                String.valueOf(endTime)
        );
        TLog.i(TAG, "doBind begin, cityID=" + currentSelection.code
                + ", passCheckID=" + currentSelection.note + ", days=" + safeDays);
        // Set before the repository call so that the loading guard above sees LOADING even if the
        // result comes back later.
        bindState.setValue(LoadState.loading());
        // The callback captures this call's selection and end time, so a selection changed during
        // the request does not alter the event that is sent.
        repository.bind(request, new VelsaTixRepository.BindCallback() {
            @Override
            public void onBindResult(boolean success, String msg) {
                if (success) {
                    TLog.i(TAG, "doBind success");
                    bindState.setValue(LoadState.success(null));
                    CydeTecNavEvent event = buildNavEvent(currentSelection, String.valueOf(endTime));
                    TLog.i(TAG, "send NavEvent=" + event
                            + ", hasActiveObservers=" + navEvent.hasActiveObservers()
                            + ", hasObservers=" + navEvent.hasObservers());
                    // The navigation event is sent only on success, and only after bindState has
                    // been set to success.
                    navEvent.setValue(event);
                } else {
                    TLog.e(TAG, "doBind fail, msg=" + msg);
                    // Failures carry code -1 and the repository's message, while the toast shows
                    // fixed text.
                    bindState.setValue(LoadState.error(-1, msg));
                    toastMessage.setValue("\u7ed1\u5b9a\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                }
            }
        });
    }

    public UnPeekLiveData<LoadState<Void>> getBindStateLiveData() {
        return bindState;
    }

    /**
     * Exposes validityRange, the start and end times of the chosen day count.
     */
    public UnPeekLiveData<TimeRange> getPassportsLiveData() {
        return validityRange;
    }

    public UnPeekLiveData<LoadState<List<LimitCity>>> getCityListLiveData() {
        return cityListState;
    }

    public UnPeekLiveData<CydeTecNavEvent> getNavEventLiveData() {
        return navEvent;
    }

    public UnPeekLiveData<CityPassport> getSelectedPassportLiveData() {
        return selectedPassport;
    }

    public UnPeekLiveData<String> getToastLiveData() {
        return toastMessage;
    }

    public UnPeekLiveData<Integer> getValidDaysLiveData() {
        return validDays;
    }

    @MainThread
    public void loadCities() {
        // Whatever LoadState the repository reports, including errors, is passed on unchanged.
        repository.loadLimitCities(new VelsaTixRepository.LimitCityCallback() {
            @Override
            public void onLoaded(LoadState<List<LimitCity>> state) {
                cityListState.setValue(state);
            }
        });
    }

    @MainThread
    public void reset() {
        // Clears the selection, the days, the range, the bind state and any pending navigation
        // event, but leaves cityListState as loaded.
        selectedPassport.setValue(null);
        validDays.setValue(DEFAULT_DAYS);
        validityRange.setValue(createTimeRange(DEFAULT_DAYS));
        bindState.setValue(null);
        navEvent.setValue(null);
        TLog.i(TAG, "reset done");
    }

    @MainThread
    public void selectDays(int days) {
        setValidDays(days);
    }

    @MainThread
    public void setSelectedPassport(@Nullable CityPassport passport) {
        // A null passport is ignored instead of clearing the selection; only reset clears it.
        if (passport == null) {
            TLog.e(TAG, "setSelectedCityPassport abort, vo null");
            return;
        }
        selectedPassport.setValue(passport);
    }

    @MainThread
    public void setTargetCity(String cityID, String passCheckID) {
        if (TextUtils.isEmpty(cityID) || TextUtils.isEmpty(passCheckID)) {
            TLog.e(TAG, "setTargetCity abort, cityID or passCheckID empty");
            return;
        }
        // Matching needs data delivered by loadCities first; before that the list is empty,
        // nothing matches and the selection stays unchanged.
        LoadState<List<LimitCity>> state = cityListState.getValue();
        List<LimitCity> cityList = state != null && state.data != null
                ? state.data
                : Collections.emptyList();
        CityPassport selection = findMatchingSelection(cityList, cityID, passCheckID);
        if (selection != null) {
            // 命中时同步写入选中类型。
            selectedPassport.setValue(selection);
            TLog.i(TAG, "setTargetCity matched, display=" + selection.getDisplayName());
        } else {
            TLog.i(TAG, "setTargetCity no match, cityID=" + cityID + ", passCheckID=" + passCheckID);
        }
    }

    /**
     * The annotation only warns at build time; values are clamped here as well, so 10 becomes 7
     * and 0 becomes 1, and the range is recomputed from now.
     */
    @MainThread
    public void setValidDays(@IntRange(from = MIN_DAYS, to = MAX_DAYS) int days) {
        int safeDays = clampDays(days);
        validDays.setValue(safeDays);
        validityRange.setValue(createTimeRange(safeDays));
    }

    /**
     * Keeps days within 1 to 7; for example, 3 stays 3 and -2 becomes 1.
     */
    private static int clampDays(int days) {
        return Math.max(MIN_DAYS, Math.min(MAX_DAYS, days));
    }

    /**
     * The range starts at the current time, so each call gives a new start; 1 day ends 86,400,000
     * ms later.
     */
    public static TimeRange createTimeRange(int days) {
        long startTime = System.currentTimeMillis();
        long endTime = startTime + days * 24L * 60L * 60L * 1000L;
        return new TimeRange(startTime, endTime);
    }

    /**
     * The bundle stores code under the city id key, province under the city name key, note under
     * the pass-check id key and city under the pass-check name key.
     */
    public static CydeTecNavEvent buildNavEvent(CityPassport city, String endTime) {
        Bundle bundle = new Bundle();
        bundle.putString("key_pass_cert_city_id", city.code);
        bundle.putString("key_pass_cert_city_name", city.province);
        bundle.putString("key_pass_cert_pass_check_id", city.note);
        bundle.putString("key_pass_cert_pass_check_name", city.city);
        bundle.putString("key_pass_cert_end_time", endTime);
        return new CydeTecNavEvent(CydeTecNavEvent.Type.OPEN_SUCCESS, bundle);
    }

    /**
     * Returns the first pass whose passportID equals passCheckID, inside a city whose adCode
     * equals cityID. Null entries and cities without passes are skipped. cityID and passCheckID
     * must be non-null, because equals is called on them.
     */
    @Nullable
    public static CityPassport findMatchingSelection(List<LimitCity> cityList,
                                                     String cityID,
                                                     String passCheckID) {
        if (cityList == null) {
            return null;
        }
        for (LimitCity city : cityList) {
            if (city == null || !cityID.equals(city.adCode) || city.passports == null) {
                continue;
            }
            for (PassportInfo passport : city.passports) {
                if (passport == null || !passCheckID.equals(passport.passportID)) {
                    continue;
                }
                // Builds the selection from the city name and adCode and the pass name and id, in
                // that constructor order.
                return new CityPassport(
                        city.name,
                        city.adCode,
                        passport.passportName,
                        passport.passportID
                );
            }
        }
        return null;
    }

    /**
     * Holds a start and an end time, both in epoch milliseconds.
     */
    public static final class TimeRange {

        public final long startTime;
        public final long endTime;

        public TimeRange(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
