/*
 * Tracks whether the device is still and whether it is in a car, using a five-entry window of
 * recent location fixes and a five-entry window of activity events. Only addActivity re-evaluates
 * the two flags, so fixes added with addLocation take effect from the next activity event onward.
 * Both checks use only fixes under five seconds old that LocationUtils2.isRegular accepts, and
 * only events whose sub-confidence exceeds 0.85.
 */
package c.t.m.location;

import android.location.Location;

import java.util.Iterator;
import java.util.LinkedList;

@SuppressWarnings("")
public class MotionStateDetector {

    public boolean inStillMode = false;
    public boolean inCar = false;
    public final LinkedList<Location> recentLocations = new LinkedList<>();
    public final LinkedList<ActivityEvent> recentActivities = new LinkedList<>();

    public void addLocation(Location location) {
        // Drops the oldest entries until fewer than five remain, so the list never holds more than
        // five; a sixth fix evicts the first.
        while (recentLocations.size() >= 5) {
            recentLocations.removeFirst();
        }
        recentLocations.addLast(location);
    }

    public void addActivity(ActivityEvent event) {
        while (recentActivities.size() >= 5) {
            recentActivities.removeFirst();
        }
        recentActivities.addLast(event);
        updateStillState();
        updateCarState();
    }


    public boolean isOutOfCar() {
        return !inCar;
    }

    public final void updateCarState() {
        // Outside the car only the entry conditions are checked; once inside, only the subtype-2
        // count can clear the flag.
        if (!this.inCar) {
            long now = System.currentTimeMillis();
            int count = 0;
            for (Location location : recentLocations) {
                // Only fixes newer than 5 seconds that pass LocationUtils2.isRegular are counted.
                if (now - location.getTime() > 5000 || !LocationUtils2.isRegular(location)) {
                    continue;
                }
                // A single qualifying fix over 15 sets the flag immediately and stops the scan.
                if (location.getSpeed() > 15) {
                    Logger2.info("3DMA", "in car 1");
                    this.inCar = true;
                    break;
                }
                if (location.getSpeed() > 8) {
                    count++;
                }
            }

            // For example, three fixes at 9, 10 and 12 set the flag, as do three confident
            // subtype-3 events even with no fast fix.
            if (count >= 3 || countWalkActivities() >= 3) {
                Logger2.info("3DMA", "in car 2");
                this.inCar = true;
            }
            return;
        }

        if (countVehicleActivities() >= 3) {
            Logger2.info("3DMA", "out car 1");
            this.inCar = false;
        }
    }

    public final void updateStillState() {
        // Exit reasons are 1 for one fix over 2, 2 for three fixes over 1, and 3 when fewer than
        // three confident subtype-1 events remain.
        if (inStillMode) {
            long now = System.currentTimeMillis();
            int count = 0;
            for (Location location : recentLocations) {
                if (now - location.getTime() > 5000 || !LocationUtils2.isRegular(location)) {
                    continue;
                }
                if (location.getSpeed() > 2) {
                    exitStillMode(1);
                    return;
                }
                if (location.getSpeed() > 1) {
                    count++;
                }
            }
            if (count >= 3) {
                exitStillMode(2);
                return;
            }
            if (countStillActivities() < 3) {
                exitStillMode(3);
            }
        } else {
            int count = countStillActivities();
            if (count >= 3) {
                enterStillMode(1);
                return;
            }
            // Two confident subtype-1 events are enough only if LocationUtils2.isStable accepts
            // the whole location window.
            if (count >= 2 && LocationUtils2.isStable(recentLocations)) {
                enterStillMode(2);
            }
        }
    }

    /**
     * Clears both windows and both flags without logging.
     */
    public void reset() {
        recentLocations.clear();
        recentActivities.clear();
        inStillMode = false;
        inCar = false;
    }


    public final int countStillActivities() {
        int count = 0;
        for (ActivityEvent event : recentActivities) {
            // Confidence must be strictly above 0.85; an event at exactly 0.85 is not counted.
            if (event.getSubType() == 1 && event.getSubConfidence() > 0.85) {
                count++;
            }
        }
        return count;
    }

    public final int countVehicleActivities() {
        int count = 0;
        for (ActivityEvent event : recentActivities) {
            if (event.getSubType() == 2 && event.getSubConfidence() > 0.85) {
                count++;
            }
        }
        return count;
    }

    public final int countWalkActivities() {
        int count = 0;
        for (ActivityEvent event : recentActivities) {
            if (event.getSubType() == 3 && event.getSubConfidence() > 0.85) {
                count++;
            }
        }
        return count;
    }


    public final void enterStillMode(int reason) {
        this.inStillMode = true;
        Logger2.info("3DMA", "still mode " + reason);
    }

    public final void exitStillMode(int reason) {
        this.inStillMode = false;
        Logger2.info("3DMA", "exit still " + reason);
    }
}
