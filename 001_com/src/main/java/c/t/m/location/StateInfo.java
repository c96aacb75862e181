package c.t.m.location;

/**
 * A state sample the PDR providers hand to their callbacks.
 */
public class StateInfo {
}
