/*
 * Contract for a trip service that is started with a Context and TripConfig thresholds and stopped
 * through stopService. It exposes the current trip event and the unhandled events, either all of
 * them or filtered by an event type code. It also lets callers refresh one event's content and
 * keeps ITripListener registrations.
 */
package com.tencent.wecarnavi.business.trip;

import android.content.Context;

import com.tencent.wecarnavi.business.trip.bean.TripConfig;
import com.tencent.wecarnavi.business.trip.bean.TripEvent;
import com.tencent.wecarnavi.business.trip.listener.ITripListener;

import java.util.List;

public interface ITripService {

    void startService(Context context, TripConfig tripConfig);

    void stopService();

    /**
     * 当前事件
     */
    TripEvent getCurrentEvent();

    /**
     * 全部未处理事件
     */
    List<TripEvent> getAllEvents();

    /**
     * 按类型过滤，全部未处理事件
     */
    List<TripEvent> getAllEvents(int eventType);

    /**
     * 刷新指定Event内容
     */
    void updateTripEvent(TripEvent tripEvent);

    void registerTripListener(ITripListener listener);

    void unregisterTripListener(ITripListener listener);

}
