/*
 * A single no-argument callback signalling that an operation finished.
 */
package app.mapsurface;

public interface SimpleCallback{
    void onDone();
}
