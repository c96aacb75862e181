/*
 * Bundles an opened heap dump with its parsed graph, plus a map from string keys to sets of object
 * ids. Closing closes only the dump; the map is left as it is.
 */
package heap;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import shark.HeapGraph;
import shark.Hprof;

public class HeapSession implements Closeable {
    public final Hprof hprof;
    public final HeapGraph heapGraph;
    public final Map<String, Set<Long>> idsByKey = new HashMap<>();

    public HeapSession(Hprof hprof, HeapGraph heapGraph) {
        this.hprof = hprof;
        this.heapGraph = heapGraph;
    }

    public HeapGraph getHeapGraph() {
        return heapGraph;
    }

    @Override
    public void close() throws IOException {
        if (hprof != null) {
            hprof.close();
        }
    }

    /**
     * Replaces any set stored earlier under the same key. The set is stored as given, not copied.
     */
    public void putIdsForKey(String key, Set<Long> ids) {
        idsByKey.put(key, ids);
    }
}
