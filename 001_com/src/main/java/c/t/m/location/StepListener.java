/*
 * Receives step track points; PdrHandler implements it to queue each step.
 */
package c.t.m.location;

public interface StepListener {
    void onStep(TrackPoint2 trackPoint);
}
