/*
 * Systrace section markers that do nothing unless enabled is set; each begin must be paired with
 * an end.
 */
package trace;

import android.os.Trace;

import java.util.Arrays;

public class TraceSection {

    /**
     * config for systrace
     */
    public static volatile boolean enabled = false;

    /**
     * 只有开启了systrace才采集
     *
     * @param function 函数名称
     * @param args 函数参数
     */
    public static void beginSection(String function, Object... args) {
        if (!enabled) {
            return;
        }

        // The section name joins function and args, so draw with 3 and 4 gives draw_[3, 4].
        String traceSection = function + "_" + Arrays.toString(args);
        Trace.beginSection(traceSection);
    }

    public static void endSection() {
        if (!enabled) {
            return;
        }

        Trace.endSection();
    }

}
