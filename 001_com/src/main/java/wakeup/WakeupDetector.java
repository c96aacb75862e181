/*
 * Contract for a wake-up source that reports through a WakeupListener set on it.
 */
package wakeup;

public interface WakeupDetector {

    void setOnWakeupListener(WakeupListener listener);

}
