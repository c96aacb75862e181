/*
 * Builds mock VisionSignal.ObstacleInfo entries from lane trajectory points and a landing point.
 * Trajectory points and the landing point each get their own type code and uid range.
 * convertObstacleListToArray then copies a list of such entries into an array.
 */
package com.tencent.signal.base.adapter.bean;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** 生成车道ep障碍物
 */
public class GenerateMockObstacle {
    public final static int OBSTACLE_TYPE_TRAJECTORY_PATH_POINT = 5000; // 轨迹偏移点
    public final static int OBSTACLE_TYPE_LADING_POINT = 5001;          // 降落点
    /**
     * Trajectory point uids start here and rise by one per point, so a list of three points gets
     * uids 10, 11 and 12. The landing point always uses uid 1.
     */
    public final static int START_INDEX_TRAJECTORY_PATH_POINT = 10; // 轨迹点
    public final static int START_INDEX_LANDING_POINT = 1; // 降落点
    public final static int START_INDEX_OBSTACLE = 200;    // 障碍物

    public static ArrayList<VisionSignal.ObstacleInfo> generateTpObstacle(ArrayList<PointF> tpInABCroodinates) {
        ArrayList<VisionSignal.ObstacleInfo> infos = new ArrayList<>();

        // Each input point becomes one entry at that point's x and y, with zero height, zero yaw,
        // status 0 and confidence 100; an empty list yields an empty result.
        for (int i = 0; i < tpInABCroodinates.size(); i++) {
            VisionSignal.ObstacleInfo info = new VisionSignal.ObstacleInfo();
            info.offsetPositions = new double[3];
            info.offsetVelocitys = new double[3];
            info.globalPositions = new double[3];
            info.dimensions = new double[3];

            info.uid = i + START_INDEX_TRAJECTORY_PATH_POINT;
            info.type = OBSTACLE_TYPE_TRAJECTORY_PATH_POINT;
            info.status = 0;
            info.yaw = 0;

            info.offsetPositions[0] =  tpInABCroodinates.get(i).x;
            info.offsetPositions[1] =  tpInABCroodinates.get(i).y;
            info.offsetPositions[2] =  0;

            info.confidence = 100;

            infos.add(info);
        }

        return infos;
    }

    public static VisionSignal.ObstacleInfo generateLpObstacle(PointF lpInABCroodinates, float lpTheta) {

        VisionSignal.ObstacleInfo info = new VisionSignal.ObstacleInfo();
        info.offsetPositions = new double[3];
        info.offsetVelocitys = new double[3];
        info.globalPositions = new double[3];
        info.dimensions = new double[3];

        info.uid = START_INDEX_LANDING_POINT;
        info.type = OBSTACLE_TYPE_LADING_POINT;
        info.status = 0;
        // Unlike the trajectory points, the landing point carries its heading in yaw.
        info.yaw = lpTheta;

        info.offsetPositions[0] =  lpInABCroodinates.x;
        info.offsetPositions[1] =  lpInABCroodinates.y;
        info.offsetPositions[2] =  0;

        info.confidence = 100;

        return info;
    }

    public static VisionSignal.ObstacleInfo[] convertObstacleListToArray(List<VisionSignal.ObstacleInfo> obstacleInfoList) {
        VisionSignal.ObstacleInfo[] infos = new VisionSignal.ObstacleInfo[obstacleInfoList.size()];
        for (int i = 0; i < obstacleInfoList.size(); i++) {
            VisionSignal.ObstacleInfo info = obstacleInfoList.get(i);
            // Each element is a new object, but offsetVelocitys and offsetPositions share the same
            // arrays as the source entry, so later writes to either show in both. globalPositions
            // is replaced by an empty array, and status and dimensions are not copied over.
            VisionSignal.ObstacleInfo obstacle = new VisionSignal.ObstacleInfo();
            infos[i] = obstacle;

            obstacle.uid          = info.uid;
            obstacle.type         = info.type;
            obstacle.yaw          = info.yaw;
            obstacle.offsetVelocitys = info.offsetVelocitys;
            obstacle.offsetPositions = info.offsetPositions;
            obstacle.globalPositions = new double[0];
            obstacle.confidence      = info.confidence;

        }
        return infos;
    }

}
