package debug;

/**
 * The debug screen that hosts the terrain and satellite switches, as its presenter keeps it.
 */
public interface DebugHost {
}
