/*
 * Translates raw vehicle positioning and perception inputs into adapter signal beans. Protobuf ESD
 * environments become a VisionSignal of lane lines and surface signs. Satellite-view and GNSS
 * beans become a GsvSignal and a LocationSignal, and ADC GNSS beans become an RTKSignal. A
 * separate group of getters reads single values (position, speed, attitude, DOP, lane, status,
 * times) out of a GlobalLocalization message, and each returns a sentinel such as -1, 0 or null
 * when the message is missing. The private converters map vision enums onto integer codes and are
 * called only from parseESD. One Calendar instance is shared by parseLocation and parseRTK, and
 * every log call is gated on mOpenLog together with a non-null logger.
 */
package com.tencent.niolocationsignal;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignalImpl;
import com.tencent.navicommon.service.adapter.bean.GsvSignalSatelliteInfo;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignalImpl;
import com.tencent.navicommon.service.adapter.bean.PerceptionSignalImpl;
import com.tencent.navicommon.service.adapter.bean.RTKSignal;
import com.tencent.navicommon.service.adapter.bean.RTKSignalImpl;
import com.tencent.navicommon.service.adapter.bean.SatelliteInfos;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal.LocLine;
import com.tencent.niolocationsignal.adc.ADCGNSSBean;
import com.tencent.niolocationsignal.global.EsdEnvironmentInfo;
import com.tencent.niolocationsignal.sa.GnssLocationBean;
import com.tencent.niolocationsignal.sa.GsvDataBean;
import com.tencent.niolocationsignal.sa.GsvSatelliteBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import nio.ad.messages.EsdEnvironmentOuterClass;
import nio.ad.messages.Geometry;
import nio.ad.messages.GlobalLocalizationOuterClass;
import nio.ad.messages.VisionRoadDetection;
import nio.ad.messages.VisionRoadSignOuterClass;

public class SignalParseUtils {

    private static final String TAG = "SignalParseUtils";
    /**
     * Checked before every log call together with iNioLog being non-null; because it is volatile,
     * each check reads the most recently written value.
     */
    private volatile boolean mOpenLog;
    /**
     * Created once in the constructor with the default time zone and locale, then reused by
     * parseLocation and parseRTK. Each of those calls resets its time with setTimeInMillis before
     * reading year, month, day and clock fields, so the date fields a call reads come only from
     * that call's own timestamp.
     */
    private final Calendar mCalender;
    /**
     * Optional sink for diagnostics; when it is null, all output is silenced even if logging is
     * enabled.
     */
    private ILogger iNioLog;

    public SignalParseUtils(boolean mOpenLog, ILogger iNioLog) {
        this.mOpenLog = mOpenLog;
        this.iNioLog = iNioLog;
        mCalender = Calendar.getInstance();
    }

    /**
     * Maps an ESD lane-line colour enum to the integer colour code stored in the output LocLine.
     * Any value without a case yields 0. Called once per lane line from parseESD.
     */
    private int convertTmapLineColorFromEsdLineColor(VisionRoadDetection.LineProperty.LDColor color) {
        int ans = 0;
        switch (color) {
            case LDColor_Blue:
                ans = 4;
                break;
            case LDColor_Orange:
                ans = 3;
                break;
            case LDColor_White:
                ans = 1;
                break;
            case LDColor_White_Yellow:
                ans = 5;
                break;
            case LDColor_Yellow_White:
                ans = 6;
                break;
            case LDColor_Yellow:
                ans = 2;
                break;
            default:
                ans = 0;
                break;
        }
        return ans;
    }

    /**
     * Maps an ESD lane-line type to a code that is a distinct power of two from 1 to 64. Dash and
     * deceleration-dash share 2, solid and deceleration-solid share 1, and every other value falls
     * to the default 0, so the initial value 2 is always overwritten.
     */
    private int convertTmapLineTypeFromEsdLine(VisionRoadDetection.LineProperty.LDType type) {
        int ans = 2;
        switch (type) {
            case LDType_Dash:
            case LDType_Deceleration_Dash:
                ans = 2;
                break;
            case LDType_Dash_Dash:
                ans = 8;
                break;
            case LDType_Dash_Solid:
                ans = 32;
                break;
            case LDType_Guide:
                ans = 64;
                break;
            case LDType_Solid:
            case LDType_Deceleration_Solid:
                ans = 1;
                break;
            case LDType_Solid_Dash:
                ans = 16;
                break;
            case LDType_Solid_Solid:
                ans = 4;
                break;
            default:
                ans = 0;
                break;
        }
        return ans;
    }

    /**
     * Road-edge codes 128, 65536 and 32768 are powers of two outside the 1–64 range used for lane
     * lines. Edges stored in the same left/right maps by parseESD therefore never share a type
     * code with a lane line. Any edge type other than fence or cone gets 32768.
     */
    private int convertTmapLineTypeFromRoadEdgeType(VisionRoadDetection.Roadedge.LDREType type) {
        int ans;
        switch (type) {
            case LDREType_Road_Fence:
                ans = 128;
                break;
            case LDREType_Cone:
                ans = 65536;
                break;
            default:
                ans = 32768;
                break;
        }
        return ans;
    }

    /**
     * Maps a road-sign class to the surface type code stored in SurfaceInfo; classes without a
     * case give -1. StopLine maps to 26, the same code parseESD assigns directly to stop lines
     * taken from the road detection.
     */
    private int convertTmapSurfaceTypeFromEsdRoadSignClass(VisionRoadSignOuterClass.VisionRoadSign.RoadSignClass rsc) {
        int ans;
        switch (rsc) {
            case RoadSignClass_RoadArrow_Forbid_Sign:
                ans = 6;
                break;
            case RoadSignClass_RoadArrow_Left:
                ans = 0;
                break;
            case RoadSignClass_RoadArrow_Left_Merge:
                ans = 4;
                break;
            case RoadSignClass_RoadArrow_Left_Right:
                ans = 1;
                break;
            case RoadSignClass_RoadArrow_Left_Turn:
                ans = 23;
                break;
            case RoadSignClass_RoadArrow_Only_Turn:
                ans = 22;
                break;
            case RoadSignClass_RoadArrow_Right:
                ans = 7;
                break;
            case RoadSignClass_RoadArrow_Right_Merge:
                ans = 5;
                break;
            case RoadSignClass_RoadArrow_Straight:
                ans = 21;
                break;
            case RoadSignClass_RoadArrow_Straight_Left:
                ans = 3;
                break;
            case RoadSignClass_RoadArrow_Straight_Right:
                ans = 20;
                break;
            case RoadSignClass_RoadArrow_Straight_Turn:
                ans = 24;
                break;
            case RoadSignClass_StopLine:
                ans = 26;
                break;
            default:
                ans = -1;
                break;
        }
        return ans;
    }

    /**
     * 卫通状态转化
     *
     * @param status 原始状态
     * @return 转换后状态，未知状态返回0
     */
    public int convertRTKStatus(int status) {
        // Only 0, 1, 2, 4, 5 and 11 pass through unchanged. Any other value, for example 3 or 7,
        // collapses to 0, the same result as input 0. parseRTK also calls this with 11 to force
        // that status when the INS state is 3 or 4.
        int ans = 0;
        switch (status) {
            case 0:
                ans = 0;
                break;
            case 1:
                ans = 1;
                break;
            case 2:
                ans = 2;
                break;
            case 4:
                ans = 4;
                break;
            case 5:
                ans = 5;
                break;
            case 11:
                ans = 11;
                break;
            default:
                break;
        }
        return ans;
    }

    /**
     * Builds one multi-line text and logs it at error level. The text starts with a summary header
     * of timestamps and counts, followed by one line per lane line, road edge, lane semantic, road
     * sign (plus a points line) and stop line. A null input does nothing. The string is assembled
     * even when logging is off; only the final log call is gated.
     */
    public void dumpEsd(EsdEnvironmentOuterClass.EsdEnvironment esd) {
        if (esd != null) {
            long esdTs = esd.getPublishTs();
            VisionRoadDetection.RoadDetection roadDetection = esd.getRoadDetection();
            long roadDetectionTs = roadDetection.getPublishTs();
            int roadEdgeCount = roadDetection.getRoadedgeCount();
            int laneSemanticCount = roadDetection.getLanesemanticCount();
            VisionRoadDetection.LaneDetection laneDetection = roadDetection.getLaneline();
            int lineCount = laneDetection.getLineCount();

            StringBuilder esdLog = new StringBuilder();
            VisionRoadSignOuterClass.VisionRoadSignDetection visionRoadSignDetection = esd.getRoadSignDetection();
            int roadSignCount = visionRoadSignDetection.getRoadsignCount();
            int stopLineCount = roadDetection.getStoplineCount();
            esdLog.append("EsdTS:").append(esdTs).append(" RoadDetectionTS:").append(roadDetectionTs)
                .append(" lineCount:").append(lineCount).append(" roadEdgeCount:").append(roadEdgeCount)
                .append(" laneSemanticCount:").append(laneSemanticCount).append(" roadSign:").append(roadSignCount)
                .append(" stopLine:").append(stopLineCount);
            // Only the first line property of each lane line is printed, which is also the only
            // property parseESD reads.
            for (int i = 0; i < lineCount; i++) {
                esdLog.append("\n");
                VisionRoadDetection.LaneLine laneLine = laneDetection.getLine(i);
                esdLog.append("LineRole:").append(laneLine.getLDRole()).append(" confidence:").append(laneLine.getLDConfidence());
                VisionRoadDetection.LineProperty lineProperty = laneLine.getLDFirstLine();
                esdLog.append(" type:").append(lineProperty.getLDType()).append(" color:")
                    .append(lineProperty.getLDColor()).append(" c0:").append(lineProperty.getLDLine().getLineC0());
            }
            for (int i = 0; i < roadEdgeCount; i++) {
                esdLog.append("\n");
                VisionRoadDetection.Roadedge roadedge = roadDetection.getRoadedge(i);
                esdLog.append("RoadEdgeType:").append(roadedge.getLDREType()).append(" confidence:")
                    .append(roadedge.getLDREConfidence()).append(" c0:").append(roadedge.getLDRELine().getLineC0());
            }
            for (int i = 0; i < laneSemanticCount; i++) {
                esdLog.append("\n");
                VisionRoadDetection.LaneSemantic laneSemantic = roadDetection.getLanesemantic(i);
                esdLog.append("LaneSemanticRole:").append(laneSemantic.getSLDRole()).append(" Orientation")
                    .append(laneSemantic.getSLDOrientation())
                    .append("Type:").append(laneSemantic.getSLDType())
                    .append(" Orientation_Probability:").append(laneSemantic.getSLDOrientationProbability());
            }
            for (int i = 0; i < roadSignCount; i++) {
                esdLog.append("\n");
                VisionRoadSignOuterClass.VisionRoadSign visionRoadSign = visionRoadSignDetection.getRoadsign(i);
                esdLog.append("RoadSignClass:").append(visionRoadSign.getRoadSignClass())
                    .append(" Confidence:");
                // Confidence is optional in the message, so its presence is checked in order to
                // print "None" instead of the field's default value.
                if (visionRoadSign.hasRoadSignConfidence()) {
                    esdLog.append(visionRoadSign.getRoadSignConfidence());
                } else {
                    esdLog.append("None");
                }
                esdLog.append(" CenterX:").append(visionRoadSign.getRoadSignCenterX())
                    .append(" CenterY:").append(visionRoadSign.getRoadSignCenterY())
                    .append(" Length:").append(visionRoadSign.getRoadSignLength())
                    .append(" Width:").append(visionRoadSign.getRoadSignWidth())
                    .append(" heading").append(visionRoadSign.getRoadSignHeading());
                // Each sign gets its own "Points:" line listing every 3D contour point as [x,y,z],
                // each followed by a comma.
                int visionRoadSignCont = visionRoadSign.getRoadSign3DListCount();
                esdLog.append("\n");
                esdLog.append("Points:");
                for (int index = 0; index < visionRoadSignCont; index++) {
                    VisionRoadSignOuterClass.PointXYZ pointXYZ = visionRoadSign.getRoadSign3DList(index);
                    esdLog.append("[").append(pointXYZ.getPointX3D()).append(",")
                        .append(pointXYZ.getPointY3D()).append(",")
                        .append(pointXYZ.getPointZ3D()).append("],");
                }
            }
            for (int i = 0; i < stopLineCount; i++) {
                esdLog.append("\n");
                VisionRoadDetection.StopLine stopLine = roadDetection.getStopline(i);
                esdLog.append("StopLineType:").append(stopLine.getSLType())
                    .append(" Probability").append(stopLine.getSLProbability())
                    .append(" id:").append(stopLine.getSLID())
                    .append("SL_Long_Dist_L:").append(stopLine.getSLLongDistL())
                    .append(" SL_Long_Dist_R:").append(stopLine.getSLLongDistR())
                    .append("SL_Lat_Dist_L:").append(stopLine.getSLLatDistL())
                    .append("SL_Lat_Dist_R:").append(stopLine.getSLLatDistR());
            }
            if (mOpenLog && iNioLog != null) {
                iNioLog.e(TAG, esdLog.toString());
            }
        }
    }

    /**
     * eulerAngle(欧拉角：pitch, roll, yaw）
     * euler[roll, pitch, yaw]，单位为度
     *
     * @return roll, pitch, yaw
     */
    public float[] getAltitude(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        // Converts the Euler angles from radians to degrees in roll, pitch, yaw order; for
        // example, a yaw of π/2 rad becomes 90.0. Returns null when the message is absent.
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getBearing: without globalLocalization");
            }
            return null;
        }
        Geometry.LocEulerAngle locEulerAngle = globalLocalization.getEulerAngle();
        if (locEulerAngle == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getBearing: null locEulerAngle");
            }
            return null;
        }
        float[] bearingArray = new float[3];
        bearingArray[0] = (float) (locEulerAngle.getRoll() * 180.0 / Math.PI);
        bearingArray[1] = (float) (locEulerAngle.getPitch() * 180.0 / Math.PI);
        bearingArray[2] = (float) (locEulerAngle.getYaw() * 180.0 / Math.PI);
        return bearingArray;
    }

    /**
     * Returns the message's confidence widened to float, or -1 when the message is null.
     */
    public float getConfience(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.e(TAG, "getConfience: without globalLocalization");
            }
            return -1;
        }
        return globalLocalization.getConfidence();
    }

    /**
     * 获得DOP矩阵
     *
     * @return 失败 返回null
     */
    @Nullable
    public double[][] getDopMatrix(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        // Each stage is checked for null in turn: covariance list, rotation from the quaternion,
        // transpose, then covariance matrix. The first failure returns null, so getHdop and
        // getVdop either receive the full product or map the failure to -1.
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getDopMatrix: without globalLocalization");
            }
            return null;
        }
        List<Double> positionConList = globalLocalization.getPositionCovList();
        if (positionConList == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getDopMatrix: positionConList is null");
            }
            return null;
        }
        //由四元数得到3*3旋转矩阵
        double[][] rotationMatrix = MatrixUtils.getRotationMatrix(globalLocalization.getQuaternion());
        if (rotationMatrix == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getDopMatrix: rotationMatrix is null");
            }
            return null;
        }
        //求转置后的矩阵
        double[][] transposeMatrix = MatrixUtils.getTransposeMatrix(rotationMatrix);
        if (transposeMatrix == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getDopMatrix: transposeMatrix is null");
            }
            return null;
        }
        //3*3协方差矩阵
        double[][] positionCov = MatrixUtils.get3PowerMatrixFromList(positionConList);
        if (positionCov == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getDopMatrix: positionCov is null");
            }
            return null;
        }
        //DOP = R^T * Cov * R
        return MatrixUtils.multiplyMatrices(MatrixUtils.multiplyMatrices(transposeMatrix, positionCov), rotationMatrix);
    }

    /**
     * HDOP here is the square root of only the first diagonal element of the rotated covariance;
     * for example, an element of 4.0 gives 2.0. A failure inside getDopMatrix returns -1. A result
     * whose row count or first-row length is not 3 also returns -1.
     */
    public float getHdop(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        double[][] dopMatrix = getDopMatrix(globalLocalization);
        if (dopMatrix == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getHdop error, dopMatrix == null");
            }
            return -1;
        }
        if (dopMatrix.length == 3 && dopMatrix[0].length == 3) {
            double[] firstRow = dopMatrix[0];
            return (float) Math.sqrt(firstRow[0]);
        } else {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getHdop error, invalid dopMatrix");
            }
            return -1;
        }
    }

    /**
     * Returns the LaneLoc's current lane id, or -1 when the message is absent.
     */
    public int getLaneID(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getLaneID: without globalLocalization");
            }
            return -1;
        }
        GlobalLocalizationOuterClass.LaneLoc laneLoc = globalLocalization.getLaneLoc();
        if (laneLoc == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getLaneID: null laneloc");
            }
            return -1;
        }
        // The id is narrowed from long to int, so values outside the int range wrap around.
        return (int) laneLoc.getCurrLaneId();
    }

    /**
     * Returns the LaneLoc's current link id narrowed to int, or -1 when the message is absent.
     */
    public int getLaneIndex(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getLaneIndex: without globalLocalization");
            }
            return -1;
        }
        GlobalLocalizationOuterClass.LaneLoc laneLoc = globalLocalization.getLaneLoc();
        if (laneLoc == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getLaneIndex: null laneloc");
            }
            return -1;
        }
        return (int) laneLoc.getCurrLinkId();
    }

    /**
     * Latitude is the Y component of the WGS84 position obtained from getLocVector3; 0 is returned
     * when no vector is available.
     */
    public double getLatitude(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        Geometry.LocVector3 locVector3 = getLocVector3(globalLocalization);
        if (locVector3 == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.v(TAG, "getLatitude: without vectors");
            }
            return 0;
        }
        return locVector3.getY();
    }

    /**
     * Shared by getLatitude and getLongitude. Returns null for a null message; otherwise it logs
     * the whole vector at debug level on every call while logging is on.
     */
    public Geometry.LocVector3 getLocVector3(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getLatitude: without globalLocalization");
            }
            return null;
        }
        Geometry.LocVector3 locVector3 = globalLocalization.getWgs84Position();
        if (mOpenLog && iNioLog != null) {
            iNioLog.d(TAG, "getLocVector3: vector3 = " + locVector3);
        }
        return locVector3;
    }

    /**
     * Longitude is the X component of the same WGS84 vector; 0 when no vector is available.
     */
    public double getLongitude(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        Geometry.LocVector3 locVector3 = getLocVector3(globalLocalization);
        if (locVector3 == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getLongitude: without vectors");
            }
            return 0;
        }
        return locVector3.getX();
    }

    /**
     * Returns the protobuf number of the Mode enum: -1 for a missing message, 0 if the enum is
     * null.
     */
    public int getMode(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getStatus: without globalLocalization");
            }
            return -1;
        }
        GlobalLocalizationOuterClass.GlobalLocalization.Mode status = globalLocalization.getMode();
        if (status == null) {
            return 0;
        }
        return status.getNumber();
    }

    /**
     * Speed is computed from the X and Y velocity components only, so Z is ignored. For example, x
     * = 3 and y = 4 m/s give √25 = 5 m/s, and 5 × 3.6 = 18 km/h. Returns -1 for a missing message.
     */
    public float getSpeed(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getSpeed: without globalLocalization");
            }
            return -1;
        }
        Geometry.LocVector3 locVector3 = globalLocalization.getVelocity();
        if (locVector3 == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getSpeed: without locVector3");
            }
            return -1;
        }
        double speed = Math.pow(locVector3.getX(), 2) + Math.pow(locVector3.getY(), 2);
        //m/s的速度转化为km/h
        return (float) (Math.sqrt(speed) * 3.6);
    }

    /**
     * Same pattern as getMode, applied to the Status enum: -1 for a missing message, 0 for a null
     * enum, otherwise its protobuf number.
     */
    public int getStatus(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getStatus: without globalLocalization");
            }
            return -1;
        }
        GlobalLocalizationOuterClass.GlobalLocalization.Status status = globalLocalization.getStatus();
        if (status == null) {
            return 0;
        }
        return status.getNumber();
    }

    /**
     * Returns the timestampPtpNs field unchanged, or -1 when the message is absent.
     */
    public long getTickTime(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getTickTime: without globalLocalization");
            }
            return -1;
        }
        return globalLocalization.getTimestampPtpNs();
    }

    /**
     * Returns the message's publishTs unchanged, or -1 when the message is absent.
     */
    public long getTimestamp(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getTimestamp: without globalLocalization");
            }
            return -1;
        }
        return globalLocalization.getPublishTs();
    }

    /**
     * VDOP is the square root of the third diagonal element of the rotated covariance; for
     * example, 0.25 gives 0.5. Returns -1 on the same failures as getHdop. Only the first row's
     * length is checked before indexing [2][2].
     */
    public float getVdop(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        double[][] dopMatrix = getDopMatrix(globalLocalization);
        if (dopMatrix == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getVdop error, dopMatrix == null");
            }
            return -1;
        }
        if (dopMatrix.length == 3 && dopMatrix[0].length == 3) {
            return (float) Math.sqrt(dopMatrix[2][2]);
        } else {
            if (mOpenLog && iNioLog != null) {
                iNioLog.d(TAG, "getVdop error, invalid dopMatrix");
            }
            return -1;
        }
    }

    public boolean isHDLocConfidence(GlobalLocalizationOuterClass.GlobalLocalization globalLocalization) {
        if (globalLocalization == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.e(TAG, "isHDLocConfidence: without globalLocalization");
            }
            return false;
        }
        // TODO: 高精定位置信判断逻辑
        return true;
    }

    /**
     * Builds a PerceptionSignalImpl from an ESD environment. Lane lines and road edges become
     * LocLine entries, split by the sign of their c0 coefficient into a left set (c0 > 0) and a
     * right set (c0 ≤ 0). Road signs and stop lines become SurfaceInfo entries. Returns null if
     * the wrapped environment is null; esdEnvInfo itself must be non-null.
     */
    public VisionSignal parseESD(EsdEnvironmentInfo esdEnvInfo) {
        EsdEnvironmentOuterClass.EsdEnvironment esdEnv = esdEnvInfo.getEsdEnvironment();
        if (esdEnv == null) {
            if (mOpenLog && iNioLog != null) {
                iNioLog.e(TAG, "esdEnvInfo: getEsdEnvironment null");
            }
            return null;
        }
        // Left and right lane numbers are always reported as 0 with quality 1, whatever the input
        // contains.
        PerceptionSignalImpl tmapVisualSignal = new PerceptionSignalImpl();
        tmapVisualSignal.setLeftLaneNum(0);
        tmapVisualSignal.setLeftLaneNumQuality(1);
        tmapVisualSignal.setRightLaneNum(0);
        tmapVisualSignal.setRightLaneNumQuality(1);
        // TreeMaps keyed by c0 keep each side sorted by that coefficient. A later line with
        // exactly the same c0 on a side replaces the earlier one, so it is counted only once.
        Map<Float, LocLine> leftlinemap = new TreeMap<>();
        Map<Float, LocLine> rightlinemap = new TreeMap<>();
        VisionRoadDetection.RoadDetection rd = esdEnv.getRoadDetection();
        VisionRoadDetection.LaneDetection ld = rd.getLaneline();
        int lineCount = ld.getLineCount();
        if (mOpenLog && iNioLog != null) {
            iNioLog.e(TAG, "esdEnvInfo: lineCount : " + lineCount);
        }
        for (int i = 0; i < lineCount; i++) {
            LocLine line = new LocLine();

            VisionRoadDetection.LaneLine lane = ld.getLine(i);
            VisionRoadDetection.LineProperty esdLineProperty = lane.getLDFirstLine();
            line.type = convertTmapLineTypeFromEsdLine(esdLineProperty.getLDType());
            line.color = convertTmapLineColorFromEsdLineColor(esdLineProperty.getLDColor());

            // Width is always 0, and the four polynomial coefficients are copied in order c0..c3.
            // geometryQuality takes the detector confidence, while typeQuality is fixed at 1.0.
            line.width = 0.f;
            line.c = new float[4];
            VisionRoadDetection.PolyLine polyLine = esdLineProperty.getLDLine();
            if (polyLine != null) {
                line.c[0] = polyLine.getLineC0();
                line.c[1] = polyLine.getLineC1();
                line.c[2] = polyLine.getLineC2();
                line.c[3] = polyLine.getLineC3();

                float pos = line.c[0];
                line.geometryQuality = lane.getLDConfidence();
                line.typeQuality = 1.0f;
                // A line with c0 exactly 0 goes to the right map.
                if (pos > 0) {
                    leftlinemap.put(pos, line);
                } else {
                    rightlinemap.put(pos, line);
                }
            } else if (mOpenLog && iNioLog != null) {
                iNioLog.e(TAG, "polyLine = null");
            }
        }
        int roadEdgeCount = rd.getRoadedgeCount();
        if (mOpenLog && iNioLog != null) {
            iNioLog.e(TAG, "esdEnvInfo, roadEdgeCount : " + roadEdgeCount);
        }
        for (int i = 0; i < roadEdgeCount; i++) {
            LocLine line = new LocLine();

            VisionRoadDetection.Roadedge roadedge = rd.getRoadedge(i);
            line.type = convertTmapLineTypeFromRoadEdgeType(roadedge.getLDREType());

            // Road edges carry no colour, so their colour code is 0. Otherwise they are handled
            // like lane lines and share the same maps, so an edge and a lane line with equal c0
            // overwrite each other.
            line.color = 0;

            line.width = 0.f;
            line.c = new float[4];
            VisionRoadDetection.PolyLine polyLine = roadedge.getLDRELine();
            if (polyLine != null) {
                line.c[0] = polyLine.getLineC0();
                line.c[1] = polyLine.getLineC1();
                line.c[2] = polyLine.getLineC2();
                line.c[3] = polyLine.getLineC3();

                float pos = line.c[0];
                line.geometryQuality = roadedge.getLDREConfidence();
                line.typeQuality = 1.0f;
                if (pos > 0) {
                    leftlinemap.put(pos, line);
                } else {
                    rightlinemap.put(pos, line);
                }
            } else if (mOpenLog && iNioLog != null) {
                iNioLog.e(TAG, "polyLine = null");
            }
        }
        int leftLineCount = leftlinemap.size();
        if (mOpenLog && iNioLog != null) {
            iNioLog.e(TAG, "esdEnvInfo, leftLineCnt : " + leftLineCount);
        }
        // When a side is empty, only the count 0 is set and no lines array is passed to the
        // signal.
        tmapVisualSignal.setLeftLineCnt(leftLineCount);
        if (leftLineCount > 0) {
            LocLine[] leftLineArray = new LocLine[leftLineCount];
            int index = 0;
            // The left map iterates in ascending c0, so index 0 holds the smallest positive c0:
            // keys 3.4 and 1.6 give [1.6, 3.4].
            for (LocLine line : leftlinemap.values()) {
                leftLineArray[index++] = line;
            }
            tmapVisualSignal.setLeftLines(leftLineArray);
        }
        int rightLineCount = rightlinemap.size();
        tmapVisualSignal.setRightLineCnt(rightLineCount);
        if (rightLineCount > 0) {
            LocLine[] rightLineArray = new LocLine[rightLineCount];
            // The right array is filled from its end, so it runs from the c0 nearest zero outward,
            // mirroring the left side. For keys -3.5 and -1.7, iteration is ascending: -3.5 lands
            // at index 1 and -1.7 at index 0, giving [-1.7, -3.5].
            int index = rightLineCount - 1;
            for (LocLine line : rightlinemap.values()) {
                rightLineArray[index--] = line;
            }
            tmapVisualSignal.setRightLines(rightLineArray);
        }
        // UTC comes from the environment's own publish timestamp, while TimeStamp comes from the
        // wrapper's timestamp.
        tmapVisualSignal.setUtc(esdEnv.getPublishTs());
        tmapVisualSignal.setTimeStamp(esdEnvInfo.getTimestamp());

        VisionRoadSignOuterClass.VisionRoadSignDetection rsd = esdEnv.getRoadSignDetection();
        int visionRoadSignCont = 0;
        if (rsd != null) {
            visionRoadSignCont = rsd.getRoadsignCount();
        }
        int visionStopLineCount = rd.getStoplineCount();
        // Road signs occupy the first slots of the surface array and stop lines follow them. For
        // example, 3 signs and 2 stop lines give length 5, with the stop lines at indices 3 and 4.
        int totalSignCount = visionRoadSignCont + visionStopLineCount;
        tmapVisualSignal.setSurfaceSignCnt(totalSignCount);
        if (mOpenLog && iNioLog != null) {
            iNioLog.e(TAG, "esdEnvInfo, totalSignCount : " + totalSignCount);
        }
        if (totalSignCount > 0) {
            VisionSignal.SurfaceInfo[] surfaceInfos = new VisionSignal.SurfaceInfo[totalSignCount];
            if (visionRoadSignCont > 0) {
                for (int i = 0; i < visionRoadSignCont; i++) {
                    VisionSignal.SurfaceInfo ldvmSurfaceInfo = new VisionSignal.SurfaceInfo();
                    if (rsd != null) {
                        VisionRoadSignOuterClass.VisionRoadSign visionRoadSign = rsd.getRoadsign(i);
                        ldvmSurfaceInfo.uid = visionRoadSign.getRoadSignID();
                        ldvmSurfaceInfo.type = convertTmapSurfaceTypeFromEsdRoadSignClass(visionRoadSign.getRoadSignClass());
                        // Confidence is read without the presence check used in dumpEsd, so an
                        // absent value comes through as the field's default.
                        ldvmSurfaceInfo.confidence = visionRoadSign.getRoadSignConfidence();
                        int visionRoadSignCont3D = visionRoadSign.getRoadSign3DListCount();
                        // The contour keeps only the X and Y of each 3D point, giving an n×2
                        // array; a sign with no points gets an empty array.
                        ldvmSurfaceInfo.countourPoint = new double[visionRoadSignCont3D][2];
                        for (int index = 0; index < visionRoadSignCont3D; index++) {
                            VisionRoadSignOuterClass.PointXYZ pointXYZ = visionRoadSign.getRoadSign3DList(index);
                            ldvmSurfaceInfo.countourPoint[index][0] = pointXYZ.getPointX3D();
                            ldvmSurfaceInfo.countourPoint[index][1] = pointXYZ.getPointY3D();
                        }
                    } else if (mOpenLog && iNioLog != null) {
                        iNioLog.e(TAG, "esdEnvInfo, visionRoadSignDetection is null");
                    }
                    surfaceInfos[i] = ldvmSurfaceInfo;
                }
            }
            if (visionStopLineCount > 0) {
                for (int i = 0; i < visionStopLineCount; i++) {
                    VisionSignal.SurfaceInfo ldvmSurfaceInfo = new VisionSignal.SurfaceInfo();
                    VisionRoadDetection.StopLine visionStopLine = rd.getStopline(i);
                    ldvmSurfaceInfo.uid = visionStopLine.getSLID();
                    // Stop lines are given code 26 directly, the same code as
                    // RoadSignClass_StopLine. Their contour is two points: [longitudinal L,
                    // lateral L] followed by [longitudinal R, lateral R].
                    ldvmSurfaceInfo.type = 26;
                    ldvmSurfaceInfo.confidence = visionStopLine.getSLProbability();
                    ldvmSurfaceInfo.countourPoint = new double[2][2];
                    ldvmSurfaceInfo.countourPoint[0][0] = visionStopLine.getSLLongDistL();
                    ldvmSurfaceInfo.countourPoint[0][1] = visionStopLine.getSLLatDistL();
                    ldvmSurfaceInfo.countourPoint[1][0] = visionStopLine.getSLLongDistR();
                    ldvmSurfaceInfo.countourPoint[1][1] = visionStopLine.getSLLatDistR();
                    surfaceInfos[i + visionRoadSignCont] = ldvmSurfaceInfo;
                }
            }
            tmapVisualSignal.setSurfaceInfos(surfaceInfos);
        }
        if (mOpenLog && iNioLog != null) {
            iNioLog.e(TAG, "esdEnvInfo gonna return");
        }
        return tmapVisualSignal;
    }

    /**
     * GsvDataBean -> GsvSignal
     *
     * @param gsvBean 卫星信息
     */
    public GsvSignal parseGsv(GsvDataBean gsvBean) {
        // Copies each satellite one-for-one into SatelliteInfos. The tick time is the device
        // uptime at parse time, not a value from the bean, and the GNSS type is always 0. Both
        // gsvBean and its satelliteBeanArray must be non-null, since the for-each loop
        // dereferences the array.
        GsvSignalImpl gsvSignal = new GsvSignalImpl();
        gsvSignal.setTickTime(SystemClock.elapsedRealtime());
        gsvSignal.setUsedNum(gsvBean.satelliteNum);
        gsvSignal.setGnssType(0);
        List<GsvSignalSatelliteInfo> gsvSatelliteInfos = new ArrayList<>();
        for (GsvSatelliteBean satelliteBean : gsvBean.satelliteBeanArray) {
            SatelliteInfos satelliteInfos = new SatelliteInfos();
            satelliteInfos.setPrn(satelliteBean.svId);
            // The int casts truncate toward zero: 38.9 dBHz becomes 38 and an elevation of -0.5
            // becomes 0.
            satelliteInfos.setSnrLl((int) satelliteBean.cN0Dbhz);
            satelliteInfos.setAzimuth((int) satelliteBean.azimuth);
            satelliteInfos.setElevation((int) satelliteBean.elevation);
            satelliteInfos.setConstellationType(satelliteBean.fdbSatelliteLocType);
            // Bit 2 (value 4) of the options mask marks use in the fix: mask 5 (binary 101) gives
            // true, mask 3 (binary 011) gives false.
            satelliteInfos.setIfUsedInFix((satelliteBean.gnssSvOptionsMask & (0x1 << 2)) != 0);
            gsvSatelliteInfos.add(satelliteInfos);
        }
        gsvSignal.setSatelliteInfos(gsvSatelliteInfos);
        return gsvSignal;
    }

    /**
     * GnssLocationBean -> LocationSignal
     *
     * @param locationBean GNSS定位数据
     */
    public LocationSignal parseLocation(GnssLocationBean locationBean) {
        // Copies the GNSS fix field by field into a LocationSignalImpl. Type 0, gpsAvailable 1,
        // inOut -1 and isEncrypted 0 are fixed constants. Speed is converted from m/s to km/h, so
        // 10 m/s becomes 36 km/h.
        LocationSignalImpl locationSignal = new LocationSignalImpl();
        locationSignal.setType(0);
        locationSignal.setLongitude(locationBean.longitude);
        locationSignal.setLatitude(locationBean.latitude);
        locationSignal.setAltitude(locationBean.altitude);
        locationSignal.setBearing(locationBean.heading);
        locationSignal.setSpeed((float) (locationBean.speed * 3.6));
        locationSignal.setHdop(locationBean.hdop);
        locationSignal.setVdop(locationBean.vdop);
        locationSignal.setPdop(locationBean.pdop);
        locationSignal.setAccuracy(locationBean.accuracy);
        locationSignal.setGpsAvailable(1);
        locationSignal.setSatelliteNum(locationBean.satellitenum);
        // The timestamp is taken as epoch milliseconds, and the date fields below are read in the
        // Calendar's default time zone.
        mCalender.setTimeInMillis(locationBean.timestamp);
        locationSignal.setYear(mCalender.get(Calendar.YEAR));
        //calender month starting from 0
        locationSignal.setMonth(mCalender.get(Calendar.MONTH) + 1);
        locationSignal.setDay(mCalender.get(Calendar.DAY_OF_MONTH));
        locationSignal.setHour(mCalender.get(Calendar.HOUR_OF_DAY));
        locationSignal.setMinute(mCalender.get(Calendar.MINUTE));
        locationSignal.setSeconds(mCalender.get(Calendar.SECOND));
        locationSignal.setTimestamp(locationBean.timestamp);
        locationSignal.setInOut(-1);
        locationSignal.setIsEncrypted(0);
        // The tick time is device uptime at the moment of parsing, independent of the fix
        // timestamp stored just above.
        locationSignal.setTickTime(SystemClock.elapsedRealtime());
        return locationSignal;
    }

    /**
     * ADCGNSSBean -> RTKSignal
     *
     * @param tickTime tick时间
     */
    public RTKSignal parseRTK(ADCGNSSBean signal, long tickTime) {
        // The publish time is divided by 1,000,000 with integer truncation, so 2,500,000 becomes 2
        // ms. That millisecond value feeds both the Calendar date fields and setTimestamp, while
        // the tick time is whatever the caller passes.
        RTKSignalImpl rtkSignal = new RTKSignalImpl();
        long publishTimeMs = signal.publishTime / 1000000L;
        if (mCalender != null) {
            mCalender.setTimeInMillis(publishTimeMs);
            rtkSignal.setYear(mCalender.get(Calendar.YEAR));
            //calender month starting from 0
            rtkSignal.setMonth(mCalender.get(Calendar.MONTH) + 1);
            rtkSignal.setDay(mCalender.get(Calendar.DAY_OF_MONTH));
            rtkSignal.setHour(mCalender.get(Calendar.HOUR_OF_DAY));
            rtkSignal.setMinute(mCalender.get(Calendar.MINUTE));
            rtkSignal.setSeconds(mCalender.get(Calendar.SECOND));
        }
        rtkSignal.setLatitude(signal.latitudeHP);
        rtkSignal.setLongitude(signal.longitudeHP);
        rtkSignal.setAltitude(signal.heightHP);
        rtkSignal.setAccuracy(signal.getAccuracy());
        rtkSignal.setBearing(signal.getHeading());
        // Speed is converted from m/s to km/h by the factor 3.6, as in parseLocation.
        rtkSignal.setSpeed((float) (signal.getSpeed() * 3.6));
        rtkSignal.setType(0);
        rtkSignal.setGpsAvailable(1);
        rtkSignal.setSatelliteNum(signal.SatelliteTracking);
        rtkSignal.setSourceForRoute(0);
        rtkSignal.setHdop(signal.hdop);
        rtkSignal.setVdop(signal.vdop);
        rtkSignal.setPdop(signal.pdop);
        rtkSignal.setTickTime(tickTime);
        rtkSignal.setTimestamp(publishTimeMs);
        // Main confidence -1.0, motion 0, quality 0.0, inOut 1 and isEncrypted 1 are constants,
        // unlike parseLocation, which uses inOut -1 and isEncrypted 0.
        rtkSignal.setMainConfidence(-1.0);
        rtkSignal.setMotion(0);
        rtkSignal.setQuality(0.0);
        rtkSignal.setInOut(1);
        rtkSignal.setIsEncrypted(1);
        // The status is first derived from posType, then replaced by 11 whenever insState is 3 or
        // 4, regardless of posType; for example, posType 4 with insState 3 ends as 11.
        rtkSignal.setRtkStatus(convertRTKStatus(signal.posType));
        if (signal.insState == 4 || signal.insState == 3) {
            rtkSignal.setRtkStatus(convertRTKStatus(11));
        }
        // Velocity and attitude values are narrowed to float, while the standard deviations below
        // are passed through without a cast.
        rtkSignal.setVelNorth((float) signal.velocityNorth);
        rtkSignal.setVelEast((float) signal.velocityEast);
        rtkSignal.setVelUp((float) signal.velocityUp);
        rtkSignal.setRoll((float) signal.attitudeRoll);
        rtkSignal.setPitch((float) signal.attitudePitch);
        rtkSignal.setAzimuth((float) signal.attitudeAzimuth);
        rtkSignal.setStdLatitude(signal.STDlatitude);
        rtkSignal.setStdLongitude(signal.STDlongitude);
        rtkSignal.setStdHeight(signal.STDheight);
        rtkSignal.setStdVelNorth(signal.STDvelocityNorth);
        rtkSignal.setStdVelEast(signal.STDvelocityEast);
        rtkSignal.setStdVelUp(signal.STDvelocityUp);
        rtkSignal.setStdRoll(signal.STDattitudeRoll);
        rtkSignal.setStdPitch(signal.STDattitudePitch);
        rtkSignal.setStdAzimuth(signal.STDattitudeAzimuth);
        rtkSignal.setTimeOfWeek(signal.timeofweekMs);
        rtkSignal.setGpsWeek(signal.GPSweek);
        rtkSignal.setTdop(signal.tdop);
        // The ellipsoid value is always 0, and the undulation is narrowed to float.
        rtkSignal.setGnssElipsoid(0.0f);
        rtkSignal.setUndulation((float) signal.undulation);
        rtkSignal.setSatelliteNumDfrg(signal.SatelliteDfrq);
        return rtkSignal;
    }
}
