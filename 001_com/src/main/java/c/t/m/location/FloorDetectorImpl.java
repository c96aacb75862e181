package c.t.m.location;

import android.hardware.SensorManager;

/**
 * Barometric floor detector: the altitude is smoothed; a change of more than START_DELTA from the
 * altitude of the current floor opens a switch, which closes once the altitude has stayed within
 * STABLE_DELTA for STABLE_MS. A closed switch of at least half a floor height is reported as
 * whole floors (positive up, negative down), and its end altitude becomes the current floor.
 */
public class FloorDetectorImpl implements FloorDetector {
    private static final float FLOOR_HEIGHT = 3.0f;
    private static final float START_DELTA = 1.0f;
    private static final float STABLE_DELTA = 0.3f;
    private static final long STABLE_MS = 3000L;
    private static final float SMOOTHING = 0.2f;

    public ResultListener listener;
    public boolean running;
    public float smoothed = Float.NaN;
    public float floorAltitude = Float.NaN;
    public float stableAltitude;
    public long stableSince;
    public long switchStart;

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void pause() {
        running = false;
    }

    @Override
    public void release() {
        running = false;
        listener = null;
        smoothed = Float.NaN;
        floorAltitude = Float.NaN;
        switchStart = 0;
    }

    @Override
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPressureEvent(long time, long timestamp, float pressure) {
        if (!running || pressure <= 0) {
            return;
        }
        float altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, pressure);
        if (Float.isNaN(smoothed)) {
            smoothed = altitude;
            floorAltitude = altitude;
            stableAltitude = altitude;
            stableSince = time;
            return;
        }
        smoothed += SMOOTHING * (altitude - smoothed);
        if (Math.abs(smoothed - stableAltitude) > STABLE_DELTA) {
            stableAltitude = smoothed;
            stableSince = time;
        }
        float delta = smoothed - floorAltitude;
        if (switchStart == 0) {
            if (Math.abs(delta) > START_DELTA) {
                switchStart = time;
            }
            return;
        }
        if (time - stableSince < STABLE_MS) {
            return;
        }
        int floors = Math.round(delta / FLOOR_HEIGHT);
        if (floors != 0 && listener != null) {
            listener.onResult(new FloorSwitchEvent(floors, delta, switchStart, stableSince,
                    stableSince - switchStart, time));
        }
        floorAltitude = smoothed;
        switchStart = 0;
    }
}
