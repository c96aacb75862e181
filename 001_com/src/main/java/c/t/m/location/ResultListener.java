/*
 * Receives a FloorSwitchEvent result through its single callback method.
 */
package c.t.m.location;

public interface ResultListener {
    void onResult(FloorSwitchEvent floorSwitchEvent);
}
