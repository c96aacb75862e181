/*
 * Builds VisionSignal.ObstacleInfo records from 2D points: either one record with a given heading,
 * or a list of heading-zero records with one per point. Every record gets its own zeroed
 * three-element arrays, the point as its x and y offset with z set to 0, status 0 and confidence
 * 100. The single form uses uid 1 and type 5001. The list form uses uid i + 10 and type 5000.
 */
package vision.support;

import android.graphics.PointF;

import com.tencent.navicommon.service.adapter.bean.VisionSignal;

import java.util.ArrayList;

public class ObstacleFactory {

    /**
     * Only offsetPositions is filled. The velocity, global position and dimension arrays keep
     * Java's default of 0.0.
     */
    public static VisionSignal.ObstacleInfo createObstacle(PointF point, float heading){
        double[] offsetPositions, offsetVelocitys, globalPositions, dimensions;

        VisionSignal.ObstacleInfo lobstacle = new VisionSignal.ObstacleInfo();

        offsetPositions = new double[3];
        offsetVelocitys = new double[3];
        globalPositions = new double[3];
        dimensions = new double[3];
        lobstacle.offsetPositions = offsetPositions;
        lobstacle.offsetVelocitys = offsetVelocitys;
        lobstacle.globalPositions = globalPositions;
        lobstacle.dimensions = dimensions;
        lobstacle.uid = 1;
        lobstacle.type = 5001;
        lobstacle.status = 0;
        lobstacle.yaw = heading;
        lobstacle.offsetPositions[0] = point.x;
        lobstacle.offsetPositions[1] = point.y;
        lobstacle.offsetPositions[2] = 0;

        lobstacle.confidence = 100;

        return lobstacle;
    }

    /**
     * Uids follow list order: the first point gets 10 and the third gets 12. An empty list yields
     * an empty result, while a null list or null element throws NullPointerException.
     */
    public static ArrayList<VisionSignal.ObstacleInfo> createObstacleList(ArrayList<PointF> pointList){

        ArrayList<VisionSignal.ObstacleInfo> obstalceInfoList = new ArrayList<VisionSignal.ObstacleInfo>();

        for (int i = 0; i < pointList.size(); i++){

            double[] offsetPositions, offsetVelocitys, globalPositions, dimensions;

            VisionSignal.ObstacleInfo lobstacle = new VisionSignal.ObstacleInfo();

            // New arrays are made on each pass, so no two records share an array.
            offsetPositions = new double[3];
            offsetVelocitys = new double[3];
            globalPositions = new double[3];
            dimensions = new double[3];
            lobstacle.offsetPositions = offsetPositions;
            lobstacle.offsetVelocitys = offsetVelocitys;
            lobstacle.globalPositions = globalPositions;
            lobstacle.dimensions = dimensions;
            lobstacle.uid = i + 10;
            lobstacle.type = 5000;
            lobstacle.status = 0;
            lobstacle.yaw = 0;
            lobstacle.offsetPositions[0] = pointList.get(i).x;
            lobstacle.offsetPositions[1] = pointList.get(i).y;
            lobstacle.offsetPositions[2] = 0;

            lobstacle.confidence = 100;

            obstalceInfoList.add(lobstacle);
        }


        return obstalceInfoList;
    }

}
