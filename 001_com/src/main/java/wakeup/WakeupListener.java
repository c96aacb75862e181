/*
 * Callback receiving a wake-up event with its type, keyword, reason and flag.
 */
package wakeup;

public interface WakeupListener {
    void onWakeup(int type, String keyword, String reason, int flag);
}
