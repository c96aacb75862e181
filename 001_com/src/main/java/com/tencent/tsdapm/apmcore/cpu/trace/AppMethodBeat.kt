/*
 * Instrumented code calls the static i and o methods. They record only while isRealTrace is on,
 * which onStart and onStop toggle (TraceMonitor calls them). merge packs the enter flag, the
 * method id and the time into one long and writes it into a ring of BUFFER_SIZE slots, overwriting
 * the oldest entries. maskIndex remembers a write position, and copyData later returns every
 * record written since then that is still in the ring. All buffer access is synchronized on the
 * single instance.
 */
package com.tencent.tsdapm.apmcore.cpu.trace

/**
 * 方法耗时记录：插桩代码在方法进入/退出时调用 [i]/[o]，记录写入环形缓冲。
 * 每条记录：最高位为进入标记，其后 20 位为方法 id，低 43 位为毫秒时间。
 */
class AppMethodBeat private constructor() {

    class IndexRecord(val index: Int)

    companion object {
        /**
         * This gives 1,000,000 records, or 8 MB of longs.
         */
        private const val BUFFER_SIZE = 100 * 10000
        private const val METHOD_ID_MAX = 0xFFFFF
        private const val TIME_MASK = 0x7FFFFFFFFFFL

        private val instance = AppMethodBeat()

        @Volatile
        private var isRealTrace = false

        @JvmStatic
        fun getInstance(): AppMethodBeat = instance

        @JvmStatic
        fun i(methodId: Int) {
            // Ids of 0xFFFFF and above are dropped, so every stored id fits in the 20-bit field.
            if (isRealTrace && methodId < METHOD_ID_MAX) instance.merge(methodId, true)
        }

        @JvmStatic
        fun o(methodId: Int) {
            if (isRealTrace && methodId < METHOD_ID_MAX) instance.merge(methodId, false)
        }

        /**
         * ushr is used so the sign bit reads as 1 instead of being sign-extended.
         */
        fun isIn(record: Long): Boolean = record ushr 63 == 1L

        fun methodId(record: Long): Int = ((record ushr 43) and METHOD_ID_MAX.toLong()).toInt()

        fun time(record: Long): Long = record and TIME_MASK
    }

    private val buffer = LongArray(BUFFER_SIZE)
    private var index = 0

    fun onStart() {
        isRealTrace = true
    }

    fun onStop() {
        isRealTrace = false
    }

    @Synchronized
    private fun merge(methodId: Int, isIn: Boolean) {
        var record = if (isIn) 1L shl 63 else 0L
        record = record or (methodId.toLong() shl 43) or (System.currentTimeMillis() and TIME_MASK)
        // floorMod keeps the slot in range even after index overflows past Int.MAX_VALUE into
        // negative values.
        buffer[Math.floorMod(index, BUFFER_SIZE)] = record
        index++
    }

    /**
     * 标记当前写入位置，之后可用 [copyData] 取出此后的记录
     */
    @Synchronized
    fun maskIndex(source: String): IndexRecord = IndexRecord(index)

    @Synchronized
    fun copyData(start: IndexRecord): LongArray {
        // Older records may already be overwritten. For example, with index 1,200,000 and a mask
        // at 100,000, from becomes 200,000 and the last 1,000,000 records are returned.
        val from = maxOf(start.index, index - BUFFER_SIZE)
        return LongArray(index - from) { buffer[(from + it) % BUFFER_SIZE] }
    }
}
