/*
 * Single-method callback that is invoked to signal that an operation has finished.
 */
package c.t.m.location;

public interface DoneCallback {
    void onDone();
}
