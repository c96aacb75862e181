package heapdump;

import com.tencent.bugly.common.heapdump.ForkJvmHeapDumper;
import com.tencent.bugly.common.heapdump.IHeapDumper;

public class HeapDumperSelector {

    /**
     * Order matters: the fork dumper is tried first, and the selector returns the first entry
     * whose isValid reports true.
     */
    public static final IHeapDumper[] heapDumpers = {new ForkJvmHeapDumper(), new com.tencent.bugly.common.heapdump.a_2()};

    // Returns the first dumper that is usable here, otherwise a new fallback dumper
    public static IHeapDumper getValidHeapDumper() {
        IHeapDumper[] validHeapDumper = heapDumpers;
        for (IHeapDumper heapDumper : validHeapDumper) {
            if (heapDumper.isValid()) {
                return heapDumper;
            }
        }
        // Falls back to a fresh instance rather than the shared array entry, even though that
        // entry already failed isValid.
        return new com.tencent.bugly.common.heapdump.a_2();
    }
}
