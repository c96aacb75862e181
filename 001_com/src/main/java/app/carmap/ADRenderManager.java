/*
 * Each method passes its arguments unchanged to the map business manager when one is held, and
 * does nothing otherwise. drawObstacles returns an empty list in that case instead of null.
 * Because the manager field is final, whether calls get through is fixed for the object's
 * lifetime. The camera distance is only stored on this object.
 */
package app.carmap;

import com.tencent.autonavirenderengine.base.RadarConfig;
import com.tencent.autonavirenderengine.scale.AdAutoScaleConfig;
import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.pangu.mapbase.common.HADLine;
import com.tencent.pangu.mapbase.common.ObstacleDescriptor;
import com.tencent.pangu.mapbase.common.hd.HDLaneMatchResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Assisted-driving rendering through the map business manager: lanes, obstacles, radar and the AD
 * scene. Calls are dropped while no manager is held.
 */
public class ADRenderManager extends MapManagerBase {
    /**
     * Written only by setCameraDistance; nothing in this class passes it to the manager.
     */
    public float cameraDistance;

    public ADRenderManager(CarFendaRenManager manager) {
        super(manager);
    }

    /**
     * Returns whatever list the manager gives back; without a manager a new empty list lets
     * callers iterate without a null check.
     */
    public ArrayList<Integer> drawObstacles(ArrayList<ObstacleDescriptor> obstacles) {
        return hasManager() ? manager.drawObstacles(obstacles) : new ArrayList<>();
    }

    public void clearObstacles() {
        if (hasManager()) {
            manager.clearObstacles();
        }
    }

    /**
     * Sends the lane match result and the obstacles to the manager together in one call.
     */
    public void updateLocatorAndObstacle(HDLaneMatchResult matchResult, ArrayList<ObstacleDescriptor> obstacles) {
        if (hasManager()) {
            manager.updateLocatorAndObstacle(matchResult, obstacles);
        }
    }

    public void drawTargetLane(HDLaneMatchResult matchResult, int color) {
        if (hasManager()) {
            manager.drawTargetLane(matchResult, color);
        }
    }

    /**
     * Takes a second match result as the target position, next to the current lane and the color.
     */
    public void drawTargetLaneWithTargetPos(HDLaneMatchResult matchResult, HDLaneMatchResult targetPos, int color) {
        if (hasManager()) {
            manager.drawTargetLaneWithTargetPos(matchResult, targetPos, color);
        }
    }

    public void clearTargetLane() {
        if (hasManager()) {
            manager.clearTargetLane();
        }
    }

    public void clearHighlightedLaneLine() {
        if (hasManager()) {
            manager.clearHighlightedLaneLine();
        }
    }

    /**
     * Sends the main lane, the traffic tile, the target lane and the lane boundaries to the
     * manager together in one call.
     */
    public void drawAdElements(HDLaneMatchResult mainLane, HADLine trafficTile, HDLaneMatchResult targetLane,
                               ArrayList<ObstacleDescriptor> laneBoundaries) {
        if (hasManager()) {
            manager.drawAdElements(mainLane, trafficTile, targetLane, laneBoundaries);
        }
    }

    public void updateLaneChangeStatus(int laneId, int actionType) {
        if (hasManager()) {
            manager.updateLaneChangeStatus(laneId, actionType);
        }
    }

    public void setADMapSceneType(int sceneType) {
        if (hasManager()) {
            manager.setADMapSceneType(sceneType);
        }
    }

    public void setMapSceneType(int sceneType) {
        if (hasManager()) {
            manager.setMapSceneType(sceneType);
        }
    }

    public void setObstacleColorMap(HashMap<Integer, Integer> colorMap) {
        if (hasManager()) {
            manager.setObstacleColorMap(colorMap);
        }
    }

    /**
     * The float naviMode is forwarded unchanged with the obstacle type.
     */
    public void setObstacleDisplayStatus(int obstacleType, float naviMode) {
        if (hasManager()) {
            manager.setObstacleDisplayStatus(obstacleType, naviMode);
        }
    }

    public void setRadarConfig(RadarConfig radarConfig) {
        if (hasManager()) {
            manager.setRadarConfig(radarConfig);
        }
    }

    public void updateAdAutoScaleConfig(AdAutoScaleConfig config) {
        if (hasManager()) {
            manager.updateAdAutoScaleConfig(config);
        }
    }

    /**
     * Only stores the value; the render side does not receive it here.
     */
    public void setCameraDistance(float distance) {
        cameraDistance = distance;
    }
}
