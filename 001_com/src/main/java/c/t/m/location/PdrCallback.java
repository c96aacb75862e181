package c.t.m.location;

/**
 * Receives the state samples a PDR provider hands out.
 */
public interface PdrCallback {
    void onStateChanged(StateInfo stateInfo);
}
