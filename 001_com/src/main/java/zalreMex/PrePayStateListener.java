package zalreMex;

/**
 * Told by the pre-pay manager when the parking pre-pay info of the current park changes.
 */
public interface PrePayStateListener {
    void onPrePayInfoUpdated();
}
