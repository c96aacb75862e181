/*
 * Navigation voice contract: status is reported through StatusCallback, alongside cancel, release
 * and a coordinate range check.
 */
package app.voice;

public interface NavigationVoice {

    void setListener(StatusCallback callback);

    void cancel();

    boolean isWithinRange(String start, String end, double lat, double lon);

    void release();

    interface StatusCallback {
        void onResult(boolean init, String msg);
    }

}
