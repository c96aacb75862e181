package c.t.m.location;

import android.content.Context;
import android.os.Handler;

import com.tencent.map.geolocation.TencentDirectionListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's compass for navigation: directions of the orientation provider, the sensor source
 * they come from (1 gyroscope, 0 magnetometer) and the pose the phone is held in.
 */
public class CompassProvider implements TencentDirectionListener {

    /**
     * Receives the compass directions and the source they come from.
     */
    public interface CompassListener extends TencentDirectionListener {
        void setSourceType(int type);
    }

    private final Context context;
    private final CopyOnWriteArrayList<CompassListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    public CompassProvider(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        OrientationProvider orientation = OrientationProvider.getInstance();
        orientation.addListener(this);
        orientation.start(new Handler(WorkerThreads.getThread("tx_loc_compass").getLooper()));
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        OrientationProvider.getInstance().removeListener(this);
    }

    public void addListener(CompassListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(CompassListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDirectionChange(double direction, int accuracy) {
        int sourceType = OrientationProvider.getInstance().isUsingGyro() ? 1 : 0;
        for (CompassListener listener : listeners) {
            listener.setSourceType(sourceType);
            listener.onDirectionChange(direction, accuracy);
        }
    }

    /**
     * The port of the pose: 8080 flat, 8081 upright, 8083 upside down, 8082 otherwise.
     */
    public int getNaviPort() {
        float[] angles = OrientationProvider.getInstance().getAngles();
        if (angles == null || angles.length < 2) {
            return 8082;
        }
        double pitch = Math.toDegrees(angles[1]);
        if (Math.abs(pitch) < 30) {
            return 8080;
        }
        if (pitch <= -60) {
            return 8081;
        }
        if (pitch >= 60) {
            return 8083;
        }
        return 8082;
    }
}
