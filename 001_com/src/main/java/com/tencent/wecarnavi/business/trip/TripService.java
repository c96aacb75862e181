/*
 * Wraps a TripEngine built from a SceneManager and fans its recommend-event callbacks out to
 * registered listeners. startService hands the engine one internal forwarder, which loops over the
 * listener list. Queries and event updates pass straight through to the engine.
 */
package com.tencent.wecarnavi.business.trip;

import android.content.Context;

import com.tencent.wecarnavi.business.scene.SceneManager;
import com.tencent.wecarnavi.business.trip.bean.TripConfig;
import com.tencent.wecarnavi.business.trip.bean.TripEvent;
import com.tencent.wecarnavi.business.trip.engine.TripEngine;
import com.tencent.wecarnavi.business.trip.listener.ITripListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TripService implements ITripService {
    private TripEngine mTripEngine;
    /**
     * Iteration works on a snapshot, so listeners can register or unregister during a dispatch
     * without a ConcurrentModificationException.
     */
    private List<ITripListener> mTripListenerList = new CopyOnWriteArrayList<>();
    private ITripListener mTripListener = new ITripListener() {
        @Override
        public void onRecommendEventChanged(TripEvent tripEvent) {
            for (ITripListener listener : mTripListenerList) {
                listener.onRecommendEventChanged(tripEvent);
            }
        }
    };

    public TripService(SceneManager sceneManager) {
        mTripEngine = new TripEngine(sceneManager);
    }

    @Override
    public List<TripEvent> getAllEvents() {
        // The no-argument form passes 0 as the state value.
        return mTripEngine.getAllTripEvents(0);
    }

    @Override
    public List<TripEvent> getAllEvents(int naviAllState) {
        return mTripEngine.getAllTripEvents(naviAllState);
    }

    @Override
    public TripEvent getCurrentEvent() {
        return mTripEngine.getCurrentTripEvent();
    }

    @Override
    public void registerTripListener(ITripListener listener) {
        // Null and already-registered listeners are ignored, so each one is notified once per
        // event.
        if (listener != null && !mTripListenerList.contains(listener)) {
            mTripListenerList.add(listener);
        }
    }

    @Override
    public void startService(Context context, TripConfig config) {
        // The engine holds the forwarder rather than the list, so listeners added after start
        // still receive events.
        mTripEngine.start(context, mTripListener, config);
    }

    @Override
    public void stopService() {
        mTripEngine.stop();
    }

    @Override
    public void unregisterTripListener(ITripListener listener) {
        // Removing a listener that was never registered leaves the list unchanged.
        mTripListenerList.remove(listener);
    }

    @Override
    public void updateTripEvent(TripEvent tripEvent) {
        mTripEngine.updateTripEvent(tripEvent);
    }
}
