/*
 * Process-wide hub that passes map events on to listeners. State, toggle, selection and action
 * events go to each listener in their lists, while POI and camera updates go to a single settable
 * listener each. notifyInitFinished also records initFinished, so later readers can tell that
 * initialization has happened.
 */
package app.mapview;

import com.tencent.navibiz.main.ActionCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import callback3.PoiListener;
import callback3.ScrollListener;
import callback3.SelectListener;
import callback3.StateListener;
import callback3.ToggleListener;

public class MapSharedStatusManager {

    /**
     * Created when the class loads; getInstance returns this same object.
     */
    public static MapSharedStatusManager INSTANCE = new MapSharedStatusManager();

    public static MapSharedStatusManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each notify loop iterates a snapshot of its copy-on-write list, so a listener can add or
     * remove listeners during the loop without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<StateListener> mapStatusListeners = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<ToggleListener> layerListeners = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<ActionCallback> mainListeners = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<SelectListener> poiStateListeners = new CopyOnWriteArrayList<>();
    public PoiListener poiListener;
    public ScrollListener navigationListener;

    public void addStatusListener(StateListener listener) {
        if (!mapStatusListeners.contains(listener)) {
            mapStatusListeners.add(listener);
        }
    }

    /**
     * Adds to poiStateListeners, the list that notifyLayerChanged walks; the contains check keeps
     * the same listener from being added twice.
     */
    public void addLayerListener(SelectListener listener) {
        if (!poiStateListeners.contains(listener)) {
            poiStateListeners.add(listener);
        }
    }

    /**
     * Holds a single listener, so each call replaces the previous one; with null, the three POI
     * methods do nothing.
     */
    public void setPoiListener(PoiListener listener) {
        poiListener = listener;
    }

    public void setNavigationListener(ScrollListener listener) {
        navigationListener = listener;
    }

    public void updateCameraPosition(float angle, float rotation) {
        // Unlike the POI methods there is no null check here, so setNavigationListener must
        // already have received a listener, otherwise this throws a NullPointerException.
        navigationListener.onScroll(angle, rotation);
    }

    public void notifyStatusChanged(boolean visible) {
        for (StateListener listener : mapStatusListeners) {
            listener.onStateChanged(visible);
        }
    }

    public void notifyMapStatus(boolean initFinished) {
        for (ToggleListener listener : layerListeners) {
            listener.onToggle(initFinished);
        }
    }

    public boolean initFinished;

    public void notifyInitFinished() {
        TLog.d("MapSharedStatusManager", "onInitFinished");
        // Set before the callbacks run, so a callback that reads initFinished already sees true.
        initFinished = true;
        for (ActionCallback listener : mainListeners) {
            listener.onAction();
        }
    }

    public void notifyLayerChanged(int layer, boolean visible) {
        for (SelectListener listener : poiStateListeners) {
            listener.onSelected(layer, visible);
        }
    }

    public void showPoiList(List<PoiInfo> list) {
        if (poiListener != null) {
            poiListener.onRecommendationsUpdated(list);
        }
    }


    public void cancelPoiSearch() {
        if (poiListener != null) {
            poiListener.onRecommendationsClosed();
        }
    }

    public void clearPoiSelection() {
        if (poiListener != null) {
            poiListener.onRecommendationsCleared();
        }
    }
}
