/*
 * Lifecycle observer that decides whether the history page shows the tip about cloud sync and
 * exposes the decision as LiveData. onCreate must run first, because it creates the data store and
 * settings manager and then calls refreshTipsState. The tip is hidden when sync is on, when
 * hideTips is called, or after the page has loaded more than three times for the current user.
 */
package com.tencent.naviusercenter.journey;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.function.cache.MmkvSPImpl;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;

import userassets.UserLoginRepository;

import java.util.Objects;

public class JourneySyncEnableTipsObserver implements DefaultLifecycleObserver {
    public ILocalDataStore dataStore;
    public IMainApiManager mainApiManager;
    /**
     * True means the tip stays hidden; its value is copied into skipTipLiveData.
     */
    public boolean skipEveryFront = false;
    public final MutableLiveData<Boolean> skipTipLiveData = new MutableLiveData<>(Boolean.FALSE);

    public void hideTips() {
        skipEveryFront = true;
        skipTipLiveData.setValue(Boolean.TRUE);
    }

    public LiveData<Boolean> getTipsGone() {
        return skipTipLiveData;
    }

    /**
     * Returns false until onCreate has set mainApiManager.
     */
    public final boolean isTrackSyncOn() {
        IMainApiManager mainApiManager = this.mainApiManager;
        if (mainApiManager == null) {
            return false;
        }
        return (boolean) mainApiManager.getSetting(
                "user_track_route_sync" + UserLoginRepository.getInstance().getUserIdString(),
                Boolean.FALSE);
    }

    // 同步已开启时直接隐藏；否则页面加载超过 3 次后不再提示
    public final void refreshTipsState() {
        if (isTrackSyncOn()) {
            skipEveryFront = true;
        } else {
            skipEveryFront = dataStore.getBool(
                    "should_gone_setting_tips" + UserLoginRepository.getInstance().getUserIdString(), false);
        }

        // Each refresh while the tip is still showing counts one page load for the current user.
        // Loads 1 to 3 keep the tip. On load 4 the count is 4 > 3, so the tip is hidden and a flag
        // is stored that makes later refreshes skip counting.
        if (!skipEveryFront) {
            int count = dataStore.getInt(
                    "load_history_journey_page_count" + UserLoginRepository.getInstance().getUserIdString(), 0) + 1;
            dataStore.putInt("load_history_journey_page_count" + UserLoginRepository.getInstance().getUserIdString(), count);
            if (count > 3) {
                skipEveryFront = true;
                dataStore.putBool("should_gone_setting_tips" + UserLoginRepository.getInstance().getUserIdString(), true);
            }
        }
        // A value is pushed only when it differs from the current one, so observers are not
        // notified of repeats.
        if (!Objects.equals(skipEveryFront, skipTipLiveData.getValue())) {
            skipTipLiveData.setValue(skipEveryFront);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        dataStore = new MmkvSPImpl("HistoryJourneyFragment");
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        refreshTipsState();
    }
}
