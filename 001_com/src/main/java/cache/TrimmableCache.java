/*
 * Contract for a cache that can be emptied entirely or shrunk partially.
 */
package cache;

public interface TrimmableCache {
    void clear();
    void trim();
}
