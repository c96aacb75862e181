package app.zendara;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;

/**
 * Lazily created singleton that drives the "zendaRa" markers layer through the map API.
 */
public class ZendaRaMarkers {
    public static volatile ZendaRaMarkers instance;
    /**
     * Resolved when the singleton is first built, so the service must be available by then.
     */
    public IMapApiManager mapApi = ServiceManager.getInstance()
            .getNaviBizService()
            .getMapApiManager();

    /**
     * Double-checked locking; the field is volatile, so other threads see a fully built instance.
     */
    public static ZendaRaMarkers getInstance() {
        if (instance == null) {
            synchronized (ZendaRaMarkers.class) {
                if (instance == null) {
                    instance = new ZendaRaMarkers();
                }
            }
        }
        return instance;
    }

    public void showZendaRaMarkers(List<PoiInfo> list) {
        // Passes null as the third argument to showMarkersLayer.
        mapApi.showMarkersLayer("zendaRa", list, null);
    }

    public void hideZendaRaMarkers() {
        mapApi.hideMarkersLayer("zendaRa");
    }

    /**
     * Unlike hide, remove drops the layer rather than only hiding it.
     */
    public void removeZendaRaMarkers() {
        mapApi.removeMarkersLayer("zendaRa");
    }
}
