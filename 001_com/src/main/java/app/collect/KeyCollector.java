/*
 * Contract for objects that add their keys to a caller-supplied set.
 */
package app.collect;

import java.util.HashSet;

public interface KeyCollector {
     void collectKeys(HashSet<String> keySet);
}
