/*
 * Fuses compass headings, location bearings and a separate GPS heading into one navigation
 * direction on its own handler thread. Callers push data through onLocation, onGpsUpdate and
 * onSensorUpdate, which only update shared CompassSample fields and a window of the three latest
 * fixes. A 500 ms message loop (5001) copies the best valid sample into a reused result, advances
 * a calibration counter and passes the result to listeners. A 40 ms loop (5002), started by the
 * first valid GPS heading, blends the chosen heading with the GPS heading through AngleFilter into
 * fusedDirection. start must come before the other calls, and stop clears all state.
 */
package c.t.m.location;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NaviDirectionFuser {

    private static final String TAG = "ij";

    /**
     * Null before start and after stop, which is why requestUpdate checks it first.
     */
    private NaviDirectionHandler handler;

    private HandlerThread handlerThread;
    private AngleFilter angleFilter;
    private OrientationTracker sensorHub;
    private ActivityEvent naviState;
    /**
     * Holds at most the three newest fixes. It is written on the caller's thread and read on the
     * handler thread, so every access to its contents goes through lock.
     */
    private LinkedList<Location> locations = new LinkedList<Location>();
    private final byte[] lock = new byte[0];

    /**
     * Only 8081 turns on fused output and the turning check. Any other value, including this
     * default, leaves both off.
     */
    private int sourceType = 8082;
    private CompassSample sensorDirection = new CompassSample();
    private CompassSample gpsDirection = new CompassSample();
    private CompassSample locationDirection = new CompassSample();
    private CompassSample fusedDirection = new CompassSample();
    /**
     * The same instance is mutated on every tick and handed to every listener, until reset
     * replaces it.
     */
    private NaviDirectionSample result = new NaviDirectionSample();

    /**
     * Counts towards entering calibration (limit 8) or leaving it (limit 6), depending on
     * calibrating.
     */
    private int calibrationCount = 0;
    private boolean calibrating = false;


    public void start(){
        handlerThread = WorkerThreads.getThread("th_loc_navi_dir");
        handler = new NaviDirectionHandler(handlerThread.getLooper());
        // This first 5001 message starts a loop that reposts itself every 500 ms.
        handler.sendEmptyMessage(5001);
        // Created only here, and reset sets it to null, so a stopped fuser needs start again
        // before the 5002 loop can run.
        angleFilter = new AngleFilter(0.995);
        sensorHub = OrientationTracker.getInstance();
        sensorHub.start();
    }

    public void setNaviState(ActivityEvent naviState) {
        this.naviState = naviState;
    }

    public int getSensorStatus(){
        return OrientationTracker.getInstance().getStatus();
    }

    public void addListener(DirectionListener listener){
        if (listener != null){
            listeners.add(listener);
        }
    }

    public void removeListener(DirectionListener listener){
        if (listener != null){
            listeners.remove(listener);
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void requestUpdate(){
        if (handler != null){
            handler.sendEmptyMessage(5001);
        }
    }

    public void stop(){
        sensorHub.stop();
        reset();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (handlerThread != null){
            WorkerThreads.quitThread("th_loc_navi_dir");
        }
    }

    public void onLocation(@NonNull Location location){
        synchronized (lock){
            // Polling the head drops the oldest fix, keeping the window at three.
            if (locations.size() >= 3){
                locations.poll();
            }
            locations.add(location);
        }

        // The bearing is stored on every fix, with a quality level from getAccuracyLevel.
        locationDirection.set(location.getBearing(), getAccuracyLevel(location));
    }

    public void onGpsUpdate(double direction, int accuracy){
        // The check runs before the set, so only the move from an invalid to a valid sample posts
        // 5002. After that the loop keeps itself running.
        if (!gpsDirection.isValid()){
            MessageSender.send(handler, 5002);
        }
        gpsDirection.set(direction, accuracy);
    }

    public void onSensorUpdate(double direction, int accuracy){
        sensorDirection.set(direction, accuracy);
    }

    /**
     * Example: accuracy 5 m at 2 m/s gives 2, while accuracy 5 m at 1.2 m/s fails both tests and
     * gives 1.
     */
    private int getAccuracyLevel(@NonNull Location location){
        if (location.getAccuracy() <= 4 && location.getSpeed() > 1.0){
            return 3;
        } else
            if (location.getAccuracy() <= 6 && location.getSpeed() > 1.5){
                return 2;
            } else {
                return 1;
            }
    }

    private class NaviDirectionHandler extends Handler{

        public NaviDirectionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try{
                dispatch(msg);
            } catch (Exception e){
                Logger2.error(TAG, "handle message error. ", e);
            }
        }

        private void dispatch(@NonNull Message msg) {
            switch (msg.what){
                case 5001 :
                    // Dropping queued 5001 messages stops extra requestUpdate posts from adding
                    // parallel loops. Rescheduling before the work keeps the loop alive after an
                    // early return or an exception.
                    removeMessages(5001);
                    sendEmptyMessageDelayed(5001, 500);
                    // True means no valid sample exists, so calibration is not advanced and
                    // listeners get nothing on this tick.
                    if (updateDirection()){
                        return;
                    }
                    calibrate();
                    // distribute direction result to listeners
                    if (listeners.size() > 0){
                        for (DirectionListener listener : listeners){
                            listener.onDirection(result);
                        }
                    }
                    break;
                case 5002 :
                    removeMessages(5002);
                    sendEmptyMessageDelayed(5002, 40);
                    CompassSample choice = chooseDirection();
                    if (choice.isValid()){
                        applyDirection(choice);
                    } else {
                        // With no usable heading, the filter and the fused sample are cleared so
                        // an old fused value is not reported later.
                        angleFilter.reset();
                        fusedDirection.reset();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * 更新指南针朝向到结果对象中
         */
        private boolean updateDirection() {
            boolean gpsDirectionAccurate = isGpsUsable();
            CompassSample stable = locationDirection;
            CompassSample rawCompass = sensorDirection;
            CompassSample fused = fusedDirection;

            // Priority order: the fused value (in mode 8081 only), then the location bearing when
            // movement makes GPS usable, then the raw compass, then the location bearing
            // regardless of movement.
            if (isFusedSource() && fused.isValid()){
                result.set(fused.degree, fused.accuracy, "fused");
            } else
            if (gpsDirectionAccurate && stable.isValid()){
                result.set(stable.degree, stable.accuracy, "gps");
            } else
            if (rawCompass.isValid()){
                result.set(rawCompass.degree, rawCompass.accuracy, "sensor");
            } else
            if (stable.isValid()){
                result.set(stable.degree, stable.accuracy, "gps");
            }
            else {
                Logger2.warn(TAG, "invalid navi direction calculate");
                return true;
            }
            return false;
        }

        // 判断可用的方向传感器
        private CompassSample chooseDirection() {
            CompassSample choice = new CompassSample();

            // This local named gpsDirection is the location-bearing sample and hides the field of
            // the same name.
            CompassSample gpsDirection = locationDirection;
            CompassSample rawDirection = sensorDirection;

            boolean gpsDirectionAccurate = isGpsUsable() && gpsDirection.isValid();

            // Uses the location bearing when GPS is usable or the compass is invalid. Otherwise it
            // uses the compass. If neither is valid, a fresh CompassSample comes back.
            if (gpsDirectionAccurate || !rawDirection.isValid()){
                if (gpsDirection.isValid()){
                    // Returns the shared field instance itself, which applyDirection only reads.
                    choice = gpsDirection;
                }
            }
            else {
                choice = rawDirection;
            }

            return choice;
        }

        private boolean isGpsUsable() {
            boolean accurate = false;
            ActivityEvent lastNavi = naviState;
            // With no navi state or subtype 0, the stricter fast-movement test applies. Subtype 1
            // with confidence of at least 0.9 always yields false. Every other state uses the
            // looser moderate test.
            if (lastNavi == null || lastNavi.getSubType() == 0){
                accurate = hasFastLocations();
            } else {
                if (lastNavi.getSubType() != 1 || lastNavi.getSubConfidence() < 0.9){
                    accurate = hasModerateLocations();
                }
            }
            return accurate;
        }

        private boolean hasModerateLocations() {
            LinkedList<Location> locations = NaviDirectionFuser.this.locations;
            // The size is read outside the lock. Fewer than three fixes means not usable.
            if (locations.size() < 3){
                return false;
            }
            int count = 0;
            synchronized (lock){
                for (Location location : locations){
                    // Counts fixes younger than 5 s that are fast (over 3 m/s), or moving over 0.8
                    // m/s with accuracy of 6 m or better. Two of the three are enough.
                    if (System.currentTimeMillis() - location.getTime() < 5000 &&
                    (location.getSpeed() > 3 ||
                    (location.getSpeed() > 0.8 && location.getAccuracy() <= 6))){
                        count++;
                    }
                }
            }
            return count >= 2;
        }

        private boolean hasFastLocations() {
            LinkedList<Location> locations = NaviDirectionFuser.this.locations;
            if (locations.size() < 3){
                return false;
            }
            int count = 0;
            synchronized (lock){
                for (Location item : locations){
                    // Same as the moderate test, but slow movement needs over 1.5 m/s at 6 m
                    // accuracy or better, or over 1.0 m/s at 4 m or better.
                    if (System.currentTimeMillis() - item.getTime() < 5000 &&
                            (item.getSpeed() > 3 ||
                            (item.getSpeed() > 1.5 && item.getAccuracy() <= 6) ||
                            (item.getSpeed() > 1.0 && item.getAccuracy() <= 4))){
                        count++;
                    }
                }
            }
            return count >= 2;
        }

        /**
         * 对传感器与GPS航向角进行融合
         */
        private void applyDirection(CompassSample choice) {
            int sensorQuality = 3;

            double rawRadian = Math.toRadians(choice.degree);
            // Here gpsDirection is the field set by onGpsUpdate, not the location bearing.
            double gpsRadian = Math.toRadians(gpsDirection.degree);
            if (isFusedSource()){
                angleFilter.update(rawRadian, gpsRadian);
            } else {
                // In non-fused mode the filter gets an extra 0.9 argument. Fused mode uses the
                // filter's own setting.
                angleFilter.update(rawRadian, gpsRadian, 0.9);
            }
            double degree = Math.toDegrees(angleFilter.getValue());
            // Normalises a negative filter angle. Example: -0.5 rad is about -28.65°, which
            // becomes 331.35°.
            while (degree < 0){
                degree += 360;
            }
            // Every fused sample is stored at fixed accuracy 3.
            fusedDirection.set(degree, sensorQuality);
        }

        private void calibrate() {
            if (!calibrating) {
                // While not calibrating, each tick with compass accuracy 3 and no turn lowers the
                // count (never below 0), and any other tick raises it. Eight net bad ticks, about
                // 4 s at 500 ms, enter calibration.
                if (sensorDirection.accuracy == 3 && !isTurning()){
                    if (calibrationCount > 0){
                        calibrationCount--;
                    }
                }
                else {
                    calibrationCount++;
                }
                if (calibrationCount >= 8) {
                    calibrating = true;
                    calibrationCount = 0;
                    Logger2.warn(TAG, "navi direction need calibrate");
                }
            }
            else {
                // While calibrating, the count rises on ticks without a turn. Six net steady
                // ticks, about 3 s, leave calibration.
                if (!isTurning()){
                    calibrationCount++;
                }
                else {
                    if (calibrationCount > 0){
                        calibrationCount--;
                    }
                }
                if (calibrationCount >= 6){
                    calibrating = false;
                    calibrationCount = 0;
                    Logger2.warn(TAG, "navi direction don't need calibrate");
                }
            }

            NaviDirectionSample result = NaviDirectionFuser.this.result;
            getSensorStatus();
            // While calibration is flagged and GPS is unusable, the result listeners receive is
            // marked with accuracy -1.
            if (calibrating && !isGpsUsable()){
                result.accuracy = -1;
            }

        }

        private boolean isTurning() {
            // A turn is flagged only in fused mode, with both samples valid and GPS usable, when
            // the compass and location bearing differ by more than 90 degrees according to
            // ArrayStats.angleDiff.
            return isFusedSource() &&
                    sensorDirection.isValid() &&
                    isGpsUsable() &&
                    locationDirection.isValid() &&
                    Math.abs(ArrayStats.angleDiff(sensorDirection.degree, locationDirection.degree)) > 90;
        }

        private boolean isFusedSource() {
            return sourceType == 8081;
        }

    }

    private void reset() {
        synchronized (lock){
            locations.clear();
        }
        // Sets the filter to null and puts sourceType back to its default, so a restart must call
        // start and reapply setSourceType and setNaviState.
        angleFilter = null;
        sourceType = 8082;
        naviState = null;
        calibrationCount = 0;
        calibrating = false;
        sensorDirection = new CompassSample();
        gpsDirection = new CompassSample();
        locationDirection = new CompassSample();
        fusedDirection = new CompassSample();
        result = new NaviDirectionSample();
    }

    public interface DirectionListener{
        void onDirection(NaviDirectionSample sample);
    }

    public CompassSample getSensorDirection() {
        return sensorDirection;
    }

    public CompassSample getLocationDirection() {
        return locationDirection;
    }

    /**
     * CopyOnWriteArrayList lets listeners be added or removed from other threads while the handler
     * thread iterates over a snapshot.
     */
    private List<DirectionListener> listeners = new CopyOnWriteArrayList<DirectionListener>();
}
