/*
 * Turns a buffer of method-beat records into finished call entries. Enter records go onto a local
 * stack. Each exit pops until it finds an enter with the same method id, then adds a TraceElement
 * with the depth and the elapsed time. Enters still open at the end are closed using endTime.
 */
package tracedata

import com.tencent.tsdapm.apmcore.cpu.trace.AppMethodBeat
import java.util.LinkedList

/**
 * 把 AppMethodBeat 的进入/退出记录配对成调用栈
 */
object TraceAnalyzer {

    /**
     * 按退出顺序把完成的调用加入 stack；缓冲结束时仍未退出的方法以 endTime 计算耗时。
     * isStrict 为 true 时，遇到没有对应进入记录的退出记录即停止解析。
     */
    fun fillStack(buffer: LongArray, stack: LinkedList<TraceElement>, isStrict: Boolean, endTime: Long) {
        // Acts as a stack through push and pop at the head, so peek is always the innermost open
        // enter.
        val opened = LinkedList<Long>()
        for (record in buffer) {
            if (AppMethodBeat.isIn(record)) {
                opened.push(record)
                continue
            }
            val methodId = AppMethodBeat.methodId(record)
            // Enters whose exits never arrived are dropped here, so one lost exit does not shift
            // every later pairing.
            while (opened.isNotEmpty() && AppMethodBeat.methodId(opened.peek()) != methodId) {
                opened.pop()
            }
            if (opened.isEmpty()) {
                // When strict, parsing stops at the first exit with no matching enter. Entries
                // already added to stack are kept.
                if (isStrict) return
                continue
            }
            val enter = opened.pop()
            // The depth is the number of enters still open outside this call. For in A, in B, out
            // B, out A, B is added at depth 1 before A at depth 0.
            stack.add(TraceElement(methodId, opened.size, AppMethodBeat.time(record) - AppMethodBeat.time(enter)))
        }
        while (opened.isNotEmpty()) {
            val enter = opened.pop()
            // Innermost first, each leftover enter gets a duration of endTime minus its enter
            // time.
            stack.add(TraceElement(AppMethodBeat.methodId(enter), opened.size, endTime - AppMethodBeat.time(enter)))
        }
    }
}
