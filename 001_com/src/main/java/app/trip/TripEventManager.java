/*
 * Keeps the trip events by key and any order-status timers in one process-wide instance. The
 * instance lives in a nested holder class, so the JVM creates it the first time getInstance runs.
 * reset returns the manager to an empty state by cancelling timers and clearing events.
 */
package app.trip;

import com.tencent.wecarnavi.business.trip.bean.TripEvent;
import com.tencent.wecarnavi.business.trip.listener.ITripListener;

import java.util.HashMap;
import java.util.List;

public class TripEventManager {

    /**
     * Null until a list is assigned; reset treats null as no timers.
     */
    public List<OrderStatusTimer> orderTimers;
    public HashMap<String, TripEvent> tripEvents = new HashMap<>();

    public static final class InstanceHolder {
        public static final TripEventManager instance = new TripEventManager();
    }

    public static TripEventManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init() {

    }


    public void addListener(ITripListener listerner) {

    }

    public void removeListener(ITripListener listener) {

    }

    public void updateTripEvent(TripEvent tripEvent) {

    }

    public void reset() {
        // Each timer is cancelled before the list is dropped, so none can still finish after
        // reset; the event map is cleared in every case.
        if (null != orderTimers) {
            for (OrderStatusTimer timer : orderTimers) {
                timer.cancel();
            }
            orderTimers = null;
        }
        tripEvents.clear();
    }

}
