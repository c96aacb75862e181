package c.t.m.location;

/**
 * Caller side of an add-cell-fences call.
 */
public interface CellFenceCallback {
}
