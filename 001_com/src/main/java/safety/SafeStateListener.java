package safety;

/**
 * Receives the new safe flag when a safety check reports a change.
 */
public interface SafeStateListener {
    void onSafeStateChanged(boolean safety);
}
