package c.t.m.location;

/**
 * Switch of the SDK's debug output files (engine logs, raw results); off unless a debug build
 * turns it on.
 */
public class DebugFlags {

    public static volatile boolean enabled = false;
}
