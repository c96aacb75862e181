/*
 * Filters map events and routes them to the navigation guide fragment. isEventAllowed lets every
 * event through unless the fragment is counting; while counting, only type 6 passes. onMapEvent
 * casts the payload and calls into the fragment by event type, and several of those calls wait for
 * isViewReady.
 */
package navi.guide;

import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInfo;

/**
 * Handles MapEvent dispatch.
 */
public class MapEventHandler {

    public final NaviGuideFragment guideFragment;

    public MapEventHandler(NaviGuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }

    /**
     * 是否能够响应mapevent：当前未在计数中，或为前后台切换事件
     */
    public boolean isEventAllowed(int mapEvenType) {
        if (!guideFragment.isCounting()) {
            return true;
        }
        //如果计数中，特例：允许切换前后台
        return mapEvenType == 6;
    }

    public <T> void onMapEvent(T object) {
        // The cast throws ClassCastException for anything other than a MapEventInfo; the type
        // parameter adds no checking.
        MapEventInfo mapEventInfo = (MapEventInfo) object;
        if (mapEventInfo.getMapEventType() == 6) {
            // 前后台切换时，退出搜索态
            guideFragment.exitSearchState();
        } else if (2 == mapEventInfo.getMapEventType()) {
            // For type 2, locked mode is left only when the event reports movement, and it is left
            // even if the view is not ready. Only the onMapMoved call waits for readiness.
            if (guideFragment.isLockedMode() && mapEventInfo.isMove()) {
                guideFragment.exitLockedMode();

                if (guideFragment.isViewReady()) {
                    guideFragment.onMapMoved();
                }
            }
        } else if (8 == mapEventInfo.getMapEventType()) {
            guideFragment.exitSearchState();
        } else if (9 == mapEventInfo.getMapEventType()) {
            if (guideFragment.isLockedMode()) {
                // Unlike type 2, type 9 leaves locked mode only when the view is ready, so nothing
                // changes when it is not.
                if (guideFragment.isViewReady()) {
                    guideFragment.exitLockedMode();
                    guideFragment.onMapMoved();
                }
            }
        } else if (1 == mapEventInfo.getMapEventType()) {
            if (guideFragment.isViewReady()) {
                guideFragment.refreshMapMode();
            }
        }
    }
}
