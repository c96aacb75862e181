/*
 * Shows a rounded junction enlargement overlay on one map surface, built from EnlargeMapContent.
 * addJunctionMap builds options from the stored rect, corner radius and day mode. It creates the
 * overlay once, reuses it afterwards, and leaves it hidden until the status listener reports
 * status 1. The enabled flag, the last content and the rect and radius from setJunctionMapParam
 * persist between calls, so re-enabling can rebuild the overlay; removeJunctionMap deletes it and
 * forgets it.
 */
package app.mapsurface;

import android.graphics.Rect;

import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.listeners.overlay.IJunctionStatusListener;
import com.tencent.mapsdk2.api.models.overlays.JunctionMap;
import com.tencent.mapsdk2.api.models.overlays.JunctionMapOptions;
import com.tencent.mapsdk2.api.utils.RoundedPointUtil;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.scene.data.EnlargeMapContent;

public class JunctionMapController2 {
    public final String tag = "MapSurface-JunctionMapController";
    public final TxMapSurface mapSurface;
    public JunctionMap junctionMap;
    public EnlargeMapContent enlargeMapContent;
    public Rect rect;
    public int cornerRadius = 150;
    public boolean junctionMapVisible;
    public boolean enabled = true;

    public JunctionMapController2(TxMapSurface mapSurface) {
        this.mapSurface = mapSurface;
        if(mapSurface.getMapConfig() != null){
            // The rect covers the full screen; if the surface has no config yet, rect stays null
            // and addJunctionMap hides until setJunctionMapParam supplies a valid one.
            rect = new Rect(0, 0, mapSurface.getMapConfig().getScreenWidth(), mapSurface.getMapConfig().getScreenHeight());
        }
    }

    public void addJunctionMap(EnlargeMapContent enlargeMapContent){
        TLog.i(tag, "addJunctionMap enlargeMapContent = " + enlargeMapContent);
        TLog.i(tag, "addJunctionMap rect = " + rect + ", enable = " + enabled + " , conner = " + cornerRadius);
        // Content is stored even when it is not shown, so setJunctionMapEnable(true) can replay it
        // later.
        this.enlargeMapContent = enlargeMapContent;

        if(enabled && enlargeMapContent != null && isValidJunctionMapRect(rect)){
            TLog.d(tag,"showEnlargeMap, baseName: " + enlargeMapContent.baseMapName);
            JunctionMapOptions options = new JunctionMapOptions();
            options.setRect(rect);
            options.setDayMode(computeDayMode(mapSurface));
            // Starts hidden; visibility is decided by junctionStatusListener once checkStatus
            // reports.
            options.setVisible(false);
            options.setPath(enlargeMapContent.baseMapName);
            options.setABDistance(enlargeMapContent.distanceOfAb);
            options.setStyle(0);
            options.setType(0);
            TLog.d(tag, "isEnlargeMapCornerOn = true, dayNightMode = " + options.getDayMode());
            // With the default radius 150, all four corners use 150 and the last argument is
            // (int)(150 * 0.8) = 120.
            options.setPoints(RoundedPointUtil.getRoundedPoints(rect, cornerRadius, cornerRadius, cornerRadius, cornerRadius, (int) (cornerRadius * 0.8)));
            if (junctionMap == null) {
                junctionMap = mapSurface.getMapController().addJunctionMap(options);
            } else {
                TLog.d(tag, "addJunctionMap setOptions");
                junctionMap.setOptions(options);
            }
            junctionMap.checkStatus(junctionStatusListener);
        }else{
            hideJunctionMap();
        }
    }

    public void removeJunctionMap(){
        if(junctionMap != null){
            // Hides the overlay, detaches the listener and deletes it, also removes it from the
            // overlay controller when one exists, then drops the reference so the next add creates
            // a new one.
            junctionMap.setVisible(false);
            junctionMap.checkStatus(null);
            junctionMap.delete();
            if (mapSurface != null && mapSurface.getMapController() != null) {
                OverlayController manager = mapSurface.getMapController().getOverlayController();
                if (manager != null) {
                    manager.remove(junctionMap);
                }
            }
            junctionMap = null;
        }
        junctionMapVisible = false;
    }

    public final int computeDayMode(TxMapSurface mapSurface){
        // Style modes of 1000 or more always give 0; otherwise the result is 1 at night and 0 by
        // day, per the skin manager. For example, styleMode 1000 gives 0 even at night.
        if (mapSurface.getMapConfig().getStyleMode() >= 1000){
            return 0;
        }
        return  !ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay() ? 1 : 0;
    }

    public void hideJunctionMap(){
        if(junctionMap != null){
            TLog.d(tag, "hideJunctionMap " + junctionMap);
            junctionMap.setVisible(false);
            junctionMapVisible = false;
        }
    }

    public final boolean isValidJunctionMapRect(Rect rect){
        TLog.d(tag, " isValidJunctionMapRect rect = " + rect);
        boolean validRect = true;
        // Rejects null, a negative left or top, and empty or inverted sizes; for example, Rect(0,
        // 0, 0, 720) fails because right is not greater than left.
        if(rect == null || rect.left < 0 || rect.top < 0 || !(rect.right > rect.left && rect.bottom > rect.top)){
            validRect = false;
        }
        if(!validRect){
            TLog.d(tag, "rect is Exception");
        }
        return validRect;
    }

    public final IJunctionStatusListener junctionStatusListener = new IJunctionStatusListener() {
        @Override
        public void onJunctionCompleted(int i) {
            TLog.e(tag, "onJunctionCompleted status = " + i);
            // Status 1 shows the overlay; any other value hides it.
            if(i == 1){
                showJunctionMap();
            }else{
                hideJunctionMap();
            }
        }
    };

    public void showJunctionMap(){
        if (junctionMap != null && mapSurface.getMapController() != null){
            TLog.d(tag, "showJunctionMap " + junctionMap);
            junctionMap.setVisible(true);
            junctionMapVisible = true;
        }
    }

    public boolean setJunctionMapEnable(boolean enable){
        TLog.d(tag, "setJunctionMapEnable enable = " + enable);
        this.enabled = enable;
        // Enabling while not visible re-runs addJunctionMap with the last content, which hides the
        // overlay instead if that content is null; the result is always true.
        if(!enable && junctionMapVisible){
            hideJunctionMap();
        }
        if(this.enabled && !junctionMapVisible){
            addJunctionMap(enlargeMapContent);
        }
        return true;
    }

    public boolean setJunctionMapParam(Rect rect, int cornerRadius) {
        TLog.d(tag, "setJunctionMapParam rect = " + rect + " , cornerRadius = " + cornerRadius);
        if(rect == null || !isValidJunctionMapRect(rect)){
            return false;
        }

        // Only stored; an overlay already on screen keeps its old shape until the next
        // addJunctionMap.
        this.rect = rect;
        this.cornerRadius = cornerRadius;
        return true;
    }

}
