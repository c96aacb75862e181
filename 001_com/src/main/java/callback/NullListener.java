package callback;

/**
 * Listener with no callbacks, for a hub that takes no signal.
 */
public interface NullListener {
}
