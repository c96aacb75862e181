/*
 * Receives cross-domain messages from the XDomainManager singleton and turns them into the generic
 * signals that the navigation listeners consume. Gyroscope, accelerometer, GSV and location
 * messages go straight to their listeners on the thread that delivers the callback. Perception,
 * vehicle-speed and AD2HMI messages are posted to a private HandlerThread worker instead. On that
 * worker, perception and speed messages only replace the cached latest object. Each AD2HMI message
 * builds the obstacle array from reported obstacles, an optional lane-change landing point and
 * sampled trajectory points, then republishes the cached perception and speed signals stamped with
 * its own timestamp. attach creates the worker before registering the callback, and detach undoes
 * these steps in reverse order.
 */
package app.location.plugin;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.base.IXDomainManager;
import com.tencent.navicommon.service.adapter.bean.AD2HMIData;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.ComMsgType;
import com.tencent.navicommon.service.adapter.bean.GsvSignalImpl;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignalImpl;
import com.tencent.navicommon.service.adapter.bean.PerceptionSignalImpl;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal.ObstacleInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.uploader.CurveData;
import app.uploader.XDomainManager;
import vision.support.ObstacleFactory;

/**
 * 接收图像解析原始数据，并将它们封装为通用数据后供导航模块使用。
 */
public class ThirdVisionSignal extends SignalHub {

    private static final String TAG = "ThirdVisionSignalImpl";
    /**
     * Codes for messages posted to the worker handler; they only need to differ from each other
     * within this handler.
     */
    private static final int MSG_PERCEPTION_SIGNAL = 0;
    private static final int MSG_AD2HMI_SIGNAL = 1;
    private static final int MSG_VEHICLE_SPEED_SIGNAL = 2;

    /**
     * Set by startWorker and cleared by stopWorker; the callback posts to handler without a null
     * check, so messages must only arrive between those two calls.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Latest perception and speed objects, set and read by the worker's handler so they need no
     * locking; the same instances are re-stamped and republished on every AD2HMI message until a
     * newer one replaces them.
     */
    public PerceptionSignalImpl perceptionSignal;
    public SpeedSignal speedSignal;
    /**
     * Holds a new array after each AD2HMI message; volatile so that a thread other than the worker
     * sees the latest reference.
     */
    public volatile ObstacleInfo[] obstacleInfos;

    /**
     * Dispatches by message type; types not listed fall through to default and are ignored.
     */
    public IXDomainManager.IXDomainMsgCallback msgCallback = new IXDomainManager.IXDomainMsgCallback() {
        @Override
        public void onMsgReceive(ComMsgType comMsgType, Object msg) {

            TLog.d(TAG, "onMsgReceive type is " + comMsgType);
            switch (comMsgType) {
                // 陀螺仪
                case GYRO_SENSOR_SIGNAL: {
                    // Motion data is handed to the listener synchronously on the delivering
                    // thread, unlike the types that go through the worker.
                    motionListener.onGyroscopeDataChanged((GyroSignal) msg);
                    TLog.d(TAG, ((GyroSignal) msg).toDataFormat());
                    TLog.d(TAG, "processGyroSignal timeStamp = " + ((GyroSignal) msg).getTimeStamp() + ", SystemTime = " + System.currentTimeMillis());
                    break;
                }
                // 加速度计
                case ACC_SENSOR_SIGNAL: {
                    motionListener.onAccelerateDataChanged((AccSignal) msg);
                    TLog.d(TAG, ((AccSignal) msg).toDataFormat());
                    TLog.d(TAG, "processAccSignal timeStamp = " + ((AccSignal) msg).getTimeStamp() + ", SystemTime = " + System.currentTimeMillis());
                    break;
                }

                // GSV信号
                case GSV_SIGNAL: {
                    locationListener.onGsvChanged((GsvSignalImpl) msg);
                    TLog.d(TAG, ((GsvSignalImpl) msg).toDataFormat());
                    break;
                }

                // 定位信号
                case LOCATION_SIGNAL: {
                    LocationSignalImpl locationSignal = (LocationSignalImpl) msg;
                    TLog.d(TAG, locationSignal.toDataFormat());
                    // Latitude and longitude are divided by 10,000,000 in place on the incoming
                    // object, so a raw 399042000 becomes 39.9042 before the listener sees it.
                    double latitude = ((LocationSignalImpl) msg).getLatitude();
                    ((LocationSignalImpl) msg).setLatitude(latitude / 10000000);
                    double longitude = ((LocationSignalImpl) msg).getLongitude();
                    ((LocationSignalImpl) msg).setLongitude(longitude / 10000000);
                    // locationSignal and msg are the same instance, so the listener receives the
                    // scaled values and the log below prints them too.
                    locationListener.onLocationChanged(locationSignal);
                    TLog.d(TAG, "processLocationSignal timeStamp = " + ((LocationSignalImpl) msg).getTimestamp() + ", SystemTime = "
                            + System.currentTimeMillis() + ", Pos(" + ((LocationSignalImpl) msg).getLongitude() + ", "
                            + ((LocationSignalImpl) msg).getLatitude() );
                    break;
                }
                case PERCEPTION_SIGNAL: {
                    // 收到图片解析信号
                    Message message = new Message();
                    // Only queued here; the worker caches it and publishes it on the next AD2HMI
                    // message.
                    message.what = MSG_PERCEPTION_SIGNAL;
                    message.obj = msg;
                    handler.sendMessage(message);
                    TLog.d(TAG, ((PerceptionSignalImpl)msg).toDataFormat());
                    TLog.d(TAG, ((PerceptionSignalImpl) msg).toString());
                    TLog.d(TAG, "processVisionSignal timeStamp = " + ((VisionSignal) msg).getTimeStamp() +
                            ", SystemTime = " + System.currentTimeMillis());
                    break;
                }
                case AD2HMI_SIGNAL: {
                    Message message = new Message();
                    message.what = MSG_AD2HMI_SIGNAL;
                    message.obj = msg;
                    // AD2HMI is the trigger: its handling on the worker is what actually publishes
                    // the vision and speed listeners.
                    handler.sendMessage(message);
                    TLog.d(TAG, ((AD2HMIData) msg).toDataFormat());
                    break;
                }

                case VEHICLE_SPEED_SIGNAL: {
                    Message message = new Message();
                    message.what = MSG_VEHICLE_SPEED_SIGNAL;
                    message.obj = msg;
                    handler.sendMessage(message);
                    TLog.d(TAG, ((SpeedSignal)msg).toDataFormat());
                    TLog.d(TAG, "processSpeedSignal timeStamp = " + ((SpeedSignal) msg).getTimeStamp() +
                            ", SystemTime = " + System.currentTimeMillis());
                    break;
                }

                default:
                    break;
            }
        }
    };

    public final void startWorker() {
        handlerThread = new HandlerThread("VisionSignalThread");
        handlerThread.start();
        // Binding to the worker's looper makes all three message kinds run one at a time in
        // arrival order, so a perception or speed update posted before an AD2HMI message is
        // already cached when that message is handled.
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull @NotNull Message msg) {
                switch (msg.what) {
                    case MSG_PERCEPTION_SIGNAL: { // 处理图片解析数据
                        // Replaces the cached object without notifying anyone; nothing is
                        // published until an AD2HMI message arrives.
                        perceptionSignal = (PerceptionSignalImpl) msg.obj;
                        break;
                    }
                    case MSG_VEHICLE_SPEED_SIGNAL: {
                        speedSignal = (SpeedSignal) msg.obj;
                        break;
                    }
                    case MSG_AD2HMI_SIGNAL: {
                        AD2HMIData ad2HMIData = (AD2HMIData) msg.obj;
                        // This one timestamp is stamped onto the obstacles, the perception signal
                        // and the speed signal, so all published data share it.
                        long timeStamp = ad2HMIData.timestamp;
                        ArrayList<ObstacleInfo> obstacleInfoList =
                                createObstacleList(ad2HMIData.obstacleInfos, timeStamp);
                        if (obstacleInfoList == null) {
                            // no obstacles reported; landing point and trajectory are still published
                            obstacleInfoList = new ArrayList<>();
                        }
                        ObstacleInfo landingPointObstacle = createLandingObstacle(ad2HMIData);
                        ArrayList<ObstacleInfo> trajectoryList = createTrajectoryObstacles(ad2HMIData.tp);

                        if (landingPointObstacle != null) {
                            obstacleInfoList.add(landingPointObstacle);
                        }
                        // Final order is reported obstacles, then the landing point if any, then
                        // trajectory points; for example 2 obstacles, a landing point and 5
                        // trajectory points give an array of 8.
                        obstacleInfoList.addAll(trajectoryList);

                        ObstacleInfo[] nObstacleInfos = new ObstacleInfo[obstacleInfoList.size()];
                        obstacleInfos = obstacleInfoList.toArray(nObstacleInfos);
                        // If no perception message has arrived yet, the obstacles are only stored
                        // in obstacleInfos and nothing reaches the vision listener.
                        if (perceptionSignal != null) {
                            perceptionSignal.setTimeStamp(timeStamp);
                            perceptionSignal.setUtc(timeStamp);
                            perceptionSignal.setObstacleInfos(obstacleInfos);
                            visionListener.onVisionDataChanged(perceptionSignal);
                        }

                        if (speedSignal != null) {
                            // The speed's own timestamp is overwritten with the AD2HMI one before
                            // it is sent on.
                            speedSignal.setTimeStamp(timeStamp);

                            speedListener.onVehicleSpeedChanged(speedSignal);
                            TLog.d(TAG, "setSensorSignal timeStamp: " + speedSignal.getTimeStamp() + ", speed is " +
                                    speedSignal.getSpeed());
                        }
                        break;
                    }
                    default: break;
                }

                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing for a plain Handler.
                return false;
            }
        });
    }

    /**
     * Returns a single obstacle at the landing point's relative position and heading while a lane
     * change is reported, or null otherwise.
     */
    public final VisionSignal.ObstacleInfo createLandingObstacle(AD2HMIData ad2HMIData) {
        byte laneChangeStatus = ad2HMIData.laneChangeStatus;
        // laneChangeStatus is a signed byte; only 1, 2 and 3 produce a landing point, while 0, 4
        // and above, or negative values give null.
        if ((laneChangeStatus > 0 && laneChangeStatus < 4)) {
            AD2HMIData.LandingPoint tmpLandingPoint = ad2HMIData.landingPoint;
            TLog.d(TAG, "landing point( " + tmpLandingPoint.relativePos.x + ", " + tmpLandingPoint.relativePos.y
                    + ", " + tmpLandingPoint.heading + "), timeStamp: " + ad2HMIData.timestamp);
            return ObstacleFactory.createObstacle(
                    new PointF(ad2HMIData.landingPoint.relativePos.x, ad2HMIData.landingPoint.relativePos.y),
                    ad2HMIData.landingPoint.heading);
        }
        return null;
    }

    /**
     * Samples the start, middle and end trajectory segments in that order, joins their points into
     * one list and turns it into obstacles through ObstacleFactory.
     */
    public final ArrayList<ObstacleInfo> createTrajectoryObstacles(AD2HMIData.TrajectoryPoint trajectoryPoint){
        ArrayList<PointF> trajectoryPointFMap = new ArrayList<>();

        trajectoryPointFMap.addAll(createTrajectoryPoints(trajectoryPoint.start));
        trajectoryPointFMap.addAll(createTrajectoryPoints(trajectoryPoint.middle));
        trajectoryPointFMap.addAll(createTrajectoryPoints(trajectoryPoint.end));

        return ObstacleFactory.createObstacleList(trajectoryPointFMap);
    }

    /**
     * Builds a CurveData from the segment's six coefficients c0 to c5 and its startX to endX
     * range, then returns the points that sampleCurve produces.
     */
    public final ArrayList<PointF> createTrajectoryPoints(AD2HMIData.LCCSTrajPoly trajectoryPoint) {
        CurveData curveData = new CurveData(trajectoryPoint.c0, trajectoryPoint.c1,
                trajectoryPoint.c2, trajectoryPoint.c3, trajectoryPoint.c4, trajectoryPoint.c5,
                trajectoryPoint.startX, trajectoryPoint.endX);
        // Sets a sampling step of 10.0, which controls how many points each segment contributes.
        curveData.setStep(10.0f);
        ArrayList<PointF> pointList = curveData.sampleCurve();
        TLog.d(TAG, curveData.toString() + ", pointList.size: " + pointList.size());
        return pointList;
    }

    /**
     * Converts the raw AD2HMI obstacles to ObstacleInfo, or returns null when the array is null or
     * empty; the caller then substitutes an empty list.
     */
    public final ArrayList<ObstacleInfo> createObstacleList(AD2HMIData.ObstacleInfo[] tmpObstacleInfos, long timeStamp) {
        if (tmpObstacleInfos != null && tmpObstacleInfos.length > 0) {
            TLog.d(TAG, "processObstacles size: " + tmpObstacleInfos.length);
            PerceptionSignalImpl perceptionSignal = new PerceptionSignalImpl();
            perceptionSignal.setLeftLaneNum(0);
            perceptionSignal.setLeftLaneNumQuality(0.0f);
            perceptionSignal.setRightLaneNum(0);
            perceptionSignal.setRightLaneNumQuality(0.0f);
            perceptionSignal.setLeftLineCnt(0);
            perceptionSignal.setTimeStamp(timeStamp);
            perceptionSignal.setUtc(timeStamp);
            ArrayList<ObstacleInfo> obstacleInfoList = new ArrayList<>();
            ObstacleInfo obstacleInfo;
            for (int i = 0; i < tmpObstacleInfos.length; i++) {
                // Entries with id 0 are skipped, so the result can be shorter than the input, and
                // it is empty if every id is 0.
                if (tmpObstacleInfos[i].id != 0) {
                    obstacleInfo = new ObstacleInfo();
                    obstacleInfo.offsetPositions = new double[3];
                    obstacleInfo.offsetVelocitys = new double[3];
                    obstacleInfo.dimensions = new double[3];
                    obstacleInfo.globalPositions = new double[3];
                    // Raw ids are offset by 200, so id 5 becomes uid 205.
                    obstacleInfo.uid = tmpObstacleInfos[i].id + 200;
                    // Types outside 0 to 6 are replaced with 1, so type 9 or type -1 becomes 1,
                    // while type 4 is kept as is.
                    if (tmpObstacleInfos[i].type > 6 || tmpObstacleInfos[i].type < 0) {
                        obstacleInfo.type = 1;
                    } else {
                        obstacleInfo.type = tmpObstacleInfos[i].type;
                    }
                    obstacleInfo.status = tmpObstacleInfos[i].status;
                    obstacleInfo.yaw = tmpObstacleInfos[i].heading;
                    obstacleInfo.offsetPositions[0] = tmpObstacleInfos[i].centerX;
                    obstacleInfo.offsetPositions[1] = tmpObstacleInfos[i].centerY;
                    // The third slot of each array is not a coordinate: the position keeps the yaw
                    // there, and the velocity and dimension arrays keep 0.
                    obstacleInfo.offsetPositions[2] = obstacleInfo.yaw;
                    obstacleInfo.offsetVelocitys[0] = tmpObstacleInfos[i].speedX;
                    obstacleInfo.offsetVelocitys[1] = tmpObstacleInfos[i].speedY;
                    obstacleInfo.offsetVelocitys[2] = 0;
                    obstacleInfo.dimensions[0] = tmpObstacleInfos[i].size.x;
                    obstacleInfo.dimensions[1] = tmpObstacleInfos[i].size.y;
                    obstacleInfo.dimensions[2] = 0;
                    obstacleInfo.referencePoint = tmpObstacleInfos[i].anchor;
                    // Confidence is fixed at 100 for every converted obstacle.
                    obstacleInfo.confidence = 100;
                    obstacleInfoList.add(obstacleInfo);
                    TLog.d(TAG, "obstacle timeStamp: " + timeStamp + "， info: " + obstacleInfo.toString());
                }
            }
            return obstacleInfoList;
        }
        // Reached only when the input array is null or has length 0.
        TLog.e(TAG, "obstacle is null!");
        return null;
    }

    /**
     * quitSafely lets messages already due be handled before the looper stops; clearing handler
     * afterwards means any later post from the callback would fail.
     */
    public final void stopWorker() {
        handlerThread.quitSafely();
        handler = null;
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        // The worker must exist before registerMsgListener, because the callback posts to handler
        // as soon as messages arrive.
        startWorker();
        XDomainManager.getInstance().init(context);
        XDomainManager.getInstance().registerMsgListener(msgCallback);
    }

    @Override
    public void detach(Context context) {
        // The listener is unregistered and the manager uninitialised before the worker stops, so
        // no new posts reach a handler that is being cleared.
        XDomainManager.getInstance().unregisterMsgListener(msgCallback);
        XDomainManager.getInstance().unInit();
        stopWorker();
        super.detach(context);
    }
}
