/*
 * Reads /proc/self/smaps for the current process, sorts each memory mapping into a HeapType by its
 * name, and adds up the kilobyte fields of every mapping into one HeapStats per type.
 * getHeapStatsByType reads the file line by line. Each header line picks the current HeapStats
 * through classifyHeapType, and the field lines after it are added into that HeapStats by
 * parseHeapStatsLine until the next header. Whether an unnamed mapping counts as a library depends
 * on the end address and type of the header before it, so headers must be handled in file order.
 * getMemorySummaryText turns the totals into a table, which dumpMemorySummaryToFile writes to a
 * file and printMemorySummary logs; every call reads the file again.
 */
package com.tencent.tsdapm.apmcore.base

import com.tencent.tsdapm.apmcore.common.logger.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.PrintWriter

/**
 * All behaviour sits in the companion object, so callers use SmapsParser.getHeapStatsByType() and
 * the other methods without making an instance.
 */
class SmapsParser {
    
    /**
     * These are the buckets that smaps fields are added into. displayName is the label in the
     * summary table, and the declaration order sets the order of its rows.
     */
    enum class HeapType(val displayName: String) {
        HEAP_NATIVE("Native Heap"),
        HEAP_DALVIK("Dalvik Heap"),
        HEAP_DALVIK_OTHER("Dalvik Other"),
        HEAP_STACK("Stack"),
        HEAP_CURSOR("Cursor"),
        HEAP_ASHMEM("Ashmem"),
        HEAP_GL_DEV("GL Dev"),
        HEAP_UNKNOWN_DEV("Other dev"),
        HEAP_SO(".so mmap"),
        HEAP_JAR(".jar mmap"),
        HEAP_APK(".apk mmap"),
        HEAP_TTF(".ttf mmap"),
        HEAP_DEX(".dex mmap"),
        HEAP_OAT(".oat mmap"),
        HEAP_ART(".art mmap"),
        HEAP_UNKNOWN_MAP("Other mmap"),
        HEAP_UNKNOWN("Unknown")
    }
    
    /**
     * A finer category that classifyHeapType picks next to the HeapType, for example splitting the
     * Dalvik heap into normal, large, non-moving and zygote spaces, or dex files into boot and
     * app.
     */
    enum class SubHeapType(val displayName: String) {
        SUB_HEAP_UNKNOWN("Unknown"),
        
        HEAP_DALVIK_NORMAL("Dalvik Normal"),
        HEAP_DALVIK_LARGE("Dalvik Large"),
        HEAP_DALVIK_NON_MOVING("Dalvik Non-Moving"),
        HEAP_DALVIK_ZYGOTE("Dalvik Zygote"),
        
        HEAP_DALVIK_OTHER_LINEARALLOC("Dalvik LinearAlloc"),
        HEAP_DALVIK_OTHER_ACCOUNTING("Dalvik Accounting"),
        HEAP_DALVIK_OTHER_INDIRECT_REFERENCE_TABLE("Dalvik Indirect Ref Table"),
        HEAP_DALVIK_OTHER_CODE_CACHE("Dalvik Code Cache"),
        HEAP_DALVIK_OTHER_COMPILER_METADATA("Dalvik Compiler Metadata"),
        
        HEAP_DEX_APP_DEX("App DEX"),
        HEAP_DEX_BOOT_VDEX("Boot VDEX"),
        HEAP_DEX_APP_VDEX("App VDEX"),
        
        HEAP_ART_BOOT("Boot ART"),
        HEAP_ART_APP("App ART"),
    }
    
    /**
     * Running totals in kB for one HeapType, changed in place by parseHeapStatsLine. swappablePss
     * does not hold Pss: it adds up Private_Clean only for mappings whose type classifyHeapType
     * marks as swappable.
     */
    data class HeapStats(
        val heapType: HeapType,
        var pss: Long = 0,
        var rss: Long = 0,
        var privateDirty: Long = 0,
        var sharedDirty: Long = 0,
        var privateClean: Long = 0,
        var sharedClean: Long = 0,
        var swappedOut: Long = 0,
        var swappedOutPss: Long = 0,
        var swappablePss: Long = 0
    )
    
    companion object {
        private const val TAG = "tsdapm_SmapsParser"
        /**
         * The path names the process that reads it, so the figures cover only this app's own
         * process.
         */
        private const val SMAPS_PATH = "/proc/self/smaps"
        /**
         * The kernel adds this to the name of a mapping whose file was unlinked; removing it lets
         * such a mapping still match its file extension.
         */
        private const val DELETED_SUFFIX = " (deleted)"
        
        /**
         * Branches are tried from top to bottom and the first match wins, so order matters. For
         * example, a name such as "[anon:dalvik-classes.dex extracted in memory]" is longer than
         * four characters and contains ".dex", so it lands in HEAP_DEX before the "[anon:" branch
         * is reached. The Boolean in the result is true only for the file-backed types (.so, .jar,
         * .apk, fonts, dex, vdex, oat, art).
         */
        private fun classifyHeapType(
            name: String,
            startAddr: Long,
            prevEnd: Long,
            prevHeap: HeapType
        ): Triple<HeapType, SubHeapType, Boolean> {
            var heapType = HeapType.HEAP_UNKNOWN
            var subHeapType = SubHeapType.SUB_HEAP_UNKNOWN
            var isSwappable = false
            
            when {
                // This is tested before the general "[anon:" branch, so malloc arenas count as
                // native heap and not as anonymous memory.
                name.startsWith("[heap]") || name.startsWith("[anon:libc_malloc]") -> {
                    heapType = HeapType.HEAP_NATIVE
                }
                name.startsWith("[stack") -> {
                    heapType = HeapType.HEAP_STACK
                }
                name.endsWith(".so") -> {
                    heapType = HeapType.HEAP_SO
                    isSwappable = true
                }
                name.endsWith(".jar") -> {
                    heapType = HeapType.HEAP_JAR
                    isSwappable = true
                }
                name.endsWith(".apk") -> {
                    heapType = HeapType.HEAP_APK
                    isSwappable = true
                }
                name.endsWith(".ttf") || name.endsWith(".otf") -> {
                    heapType = HeapType.HEAP_TTF
                    isSwappable = true
                }
                // The contains test also catches names where ".dex" is not at the end. ".vdex"
                // does not match, because ".v" comes before "dex", so vdex files reach their own
                // branch below.
                name.endsWith(".odex") || (name.length > 4 && name.contains(".dex")) -> {
                    heapType = HeapType.HEAP_DEX
                    subHeapType = SubHeapType.HEAP_DEX_APP_DEX
                    isSwappable = true
                }
                name.endsWith(".vdex") -> {
                    heapType = HeapType.HEAP_DEX
                    // A name with "@boot" or "/boot" counts as the boot image. For example,
                    // "/system/framework/arm64/boot-framework.vdex" contains "/boot" and becomes
                    // HEAP_DEX_BOOT_VDEX.
                    subHeapType = if (name.contains("@boot") || name.contains("/boot")) {
                        SubHeapType.HEAP_DEX_BOOT_VDEX
                    } else {
                        SubHeapType.HEAP_DEX_APP_VDEX
                    }
                    isSwappable = true
                }
                name.endsWith(".oat") -> {
                    heapType = HeapType.HEAP_OAT
                    isSwappable = true
                }
                // ".art]" covers bracketed anonymous names whose label ends in .art.
                name.endsWith(".art") || name.endsWith(".art]") -> {
                    heapType = HeapType.HEAP_ART
                    subHeapType = if (name.contains("@boot") || name.contains("/boot")) {
                        SubHeapType.HEAP_ART_BOOT
                    } else {
                        SubHeapType.HEAP_ART_APP
                    }
                    isSwappable = true
                }
                // Every /dev/ path starts as "Other dev" and is narrowed below. CursorWindow is
                // tested before the general /dev/ashmem prefix, so cursor windows are not counted
                // as Ashmem.
                name.startsWith("/dev/") -> {
                    heapType = HeapType.HEAP_UNKNOWN_DEV
                    when {
                        name.startsWith("/dev/kgsl-3d0") -> heapType = HeapType.HEAP_GL_DEV
                        name.startsWith("/dev/ashmem/CursorWindow") -> heapType = HeapType.HEAP_CURSOR
                        name.startsWith("/dev/ashmem") -> heapType = HeapType.HEAP_ASHMEM
                        name.startsWith("/dev/mali") -> heapType = HeapType.HEAP_GL_DEV
                        name.startsWith("/dev/dri/") -> heapType = HeapType.HEAP_GL_DEV
                    }
                }
                // An anonymous name without the "dalvik-" prefix, such as "[anon:scudo:primary]",
                // matches this branch but sets nothing. It stays HEAP_UNKNOWN and never reaches
                // the "Other mmap" branch below.
                name.startsWith("[anon:") -> {
                    if (name.startsWith("[anon:dalvik-")) {
                        // Every dalvik- name starts as "Dalvik Other". Only the space names below
                        // move it to HEAP_DALVIK.
                        heapType = HeapType.HEAP_DALVIK_OTHER
                        
                        when {
                            name.startsWith("[anon:dalvik-LinearAlloc") -> {
                                subHeapType = SubHeapType.HEAP_DALVIK_OTHER_LINEARALLOC
                            }
                            name.startsWith("[anon:dalvik-alloc space") -> {
                                heapType = HeapType.HEAP_DALVIK
                                subHeapType = SubHeapType.HEAP_DALVIK_NORMAL
                            }
                            name.startsWith("[anon:dalvik-main space") -> {
                                heapType = HeapType.HEAP_DALVIK
                                subHeapType = SubHeapType.HEAP_DALVIK_NORMAL
                            }
                            name.startsWith("[anon:dalvik-large object space") -> {
                                heapType = HeapType.HEAP_DALVIK
                                subHeapType = SubHeapType.HEAP_DALVIK_LARGE
                            }
                            name.startsWith("[anon:dalvik-free list large object space") -> {
                                heapType = HeapType.HEAP_DALVIK
                                subHeapType = SubHeapType.HEAP_DALVIK_LARGE
                            }
                            name.startsWith("[anon:dalvik-non moving space") -> {
                                heapType = HeapType.HEAP_DALVIK
                                subHeapType = SubHeapType.HEAP_DALVIK_NON_MOVING
                            }
                            name.startsWith("[anon:dalvik-zygote space") -> {
                                heapType = HeapType.HEAP_DALVIK
                                subHeapType = SubHeapType.HEAP_DALVIK_ZYGOTE
                            }
                            name.startsWith("[anon:dalvik-indirect ref") -> {
                                subHeapType = SubHeapType.HEAP_DALVIK_OTHER_INDIRECT_REFERENCE_TABLE
                            }
                            name.startsWith("[anon:dalvik-jit-code-cache") ||
                            name.startsWith("[anon:dalvik-data-code-cache") -> {
                                subHeapType = SubHeapType.HEAP_DALVIK_OTHER_CODE_CACHE
                            }
                            name.startsWith("[anon:dalvik-CompilerMetadata") -> {
                                subHeapType = SubHeapType.HEAP_DALVIK_OTHER_COMPILER_METADATA
                            }
                            else -> {
                                subHeapType = SubHeapType.HEAP_DALVIK_OTHER_ACCOUNTING
                            }
                        }
                    }
                }
                // Any named mapping still left, such as "/data/misc/foo.bin", is counted as "Other
                // mmap".
                name.isNotEmpty() -> {
                    heapType = HeapType.HEAP_UNKNOWN_MAP
                }
                // An unnamed mapping directly following a .so mapping is counted with that library
                name.isEmpty() && startAddr == prevEnd && prevHeap == HeapType.HEAP_SO -> {
                    heapType = HeapType.HEAP_SO
                }
            }
            
            // An empty name that does not directly follow a .so mapping passes every branch and
            // stays HEAP_UNKNOWN. The caller passes the returned type back in as prevHeap, so a
            // chain of adjacent unnamed mappings after a .so all join HEAP_SO.
            return Triple(heapType, subHeapType, isSwappable)
        }
        
        /**
         * Takes the first run of digits on the line, so "Pss:        1234 kB" gives 1234. It
         * returns 0 if the line has no digits or the number does not fit in a Long.
         */
        private fun extractKbValue(line: String): Long {
            val regex = Regex("\\d+")
            val matchResult = regex.find(line)
            return matchResult?.value?.toLongOrNull() ?: 0
        }
        
        /**
         * A line is a field line when its first token, up to the first whitespace, ends in ':'.
         * "Rss:   12 kB" gives the token "Rss:" and returns true. A header such as "7000-8000 r-xp
         * ..." starts with an address range and returns false. "VmFlags: rd ex" also counts as a
         * field line. A line that starts with whitespace returns false, because its token is
         * empty.
         */
        internal fun isSmapsFieldLine(line: String): Boolean {
            if (line.isEmpty()) return false
            var i = 0
            while (i < line.length && !line[i].isWhitespace()) {
                i++
            }
            return i > 0 && i <= line.length && line[i - 1] == ':'
        }
        
        /**
         * Adds the line's value to the matching total by field-name prefix. Fields not listed
         * here, such as Size, Anonymous or VmFlags, are ignored.
         */
        private fun parseHeapStatsLine(line: String, stats: HeapStats, isSwappable: Boolean) {
            try {
                when {
                    line.startsWith("Rss:") -> stats.rss += extractKbValue(line)
                    line.startsWith("Pss:") -> {
                        val pss = extractKbValue(line)
                        stats.pss += pss
                    }
                    line.startsWith("Shared_Clean:") -> stats.sharedClean += extractKbValue(line)
                    line.startsWith("Shared_Dirty:") -> stats.sharedDirty += extractKbValue(line)
                    line.startsWith("Private_Clean:") -> {
                        val privateClean = extractKbValue(line)
                        stats.privateClean += privateClean
                        // Uses this mapping's own Private_Clean value.
                        if (isSwappable && privateClean > 0) {
                            stats.swappablePss += privateClean
                        }
                    }
                    line.startsWith("Private_Dirty:") -> stats.privateDirty += extractKbValue(line)
                    line.startsWith("Swap:") && !line.startsWith("SwapPss:") -> {
                        stats.swappedOut += extractKbValue(line)
                    }
                    // SwapPss is kept apart from Swap: Swap goes into swappedOut, and SwapPss goes
                    // into swappedOutPss.
                    line.startsWith("SwapPss:") -> stats.swappedOutPss += extractKbValue(line)
                }
            } catch (e: Throwable) {
                Logger.e(TAG, "Error parsing heap stats line: $line, error: ${e.message}")
            }
        }
        
        /**
         * Returns the totals for every HeapType seen with memory, based on one full read of smaps.
         * The header-then-fields order of the file drives which bucket each field line feeds.
         */
        fun getHeapStatsByType(): Map<HeapType, HeapStats> {
            val startTime = System.currentTimeMillis()
            Logger.d(TAG, "getHeapStatsByType: start parsing smaps")
            
            val heapStatsMap = mutableMapOf<HeapType, HeapStats>()
            // Every type gets an entry first, so the lookup after each header always finds a
            // bucket.
            HeapType.values().forEach { heapStatsMap[it] = HeapStats(it) }
            
            var lineCount = 0
            var vmaCount = 0
            // This stays null until the first valid header, so any field lines before it are
            // dropped.
            var currentHeapStats: HeapStats? = null
            var isCurrentHeapSwappable = false
            // These carry the previous header's end address and type into classifyHeapType, for
            // the rule that joins unnamed mappings to a preceding library.
            var prevHeapEnd = 0L
            var prevHeapType = HeapType.HEAP_UNKNOWN
            
            try {
                BufferedReader(FileReader(SMAPS_PATH)).use { reader ->
                    reader.forEachLine { line ->
                        lineCount++
                        
                        if (isSmapsFieldLine(line)) {
                            currentHeapStats?.let { stats ->
                                parseHeapStatsLine(line, stats, isCurrentHeapSwappable)
                            }
                        } else if (line.isNotEmpty()) {
                            // vmaCount counts every non-empty line that is not a field line,
                            // including headers later rejected for having fewer than five columns.
                            vmaCount++
                            val arr = line.split(Regex("\\s+"), limit = 6)
                            // The limit of 6 keeps the name whole in arr[5] even if it contains
                            // spaces. For example, "7000-8000 r--p 00000000 fd:01 123
                            // /system/lib/libc.so" gives arr[5] = "/system/lib/libc.so". An
                            // anonymous mapping gives five parts and an empty name.
                            if (arr.size >= 5) {
                                val addrRange = arr[0].split('-')
                                // Addresses are hexadecimal, so "7000" parses to 28672. A missing
                                // or unparsable bound becomes 0.
                                val startAddr = addrRange.getOrNull(0)?.toLongOrNull(16) ?: 0L
                                val endAddr = addrRange.getOrNull(1)?.toLongOrNull(16) ?: 0L
                                
                                var name = if (arr.size >= 6) arr[5].trim() else ""
                                if (name.endsWith(DELETED_SUFFIX)) {
                                    name = name.substring(0, name.length - DELETED_SUFFIX.length)
                                }
                                
                                val (heapType, subHeapType, isSwappable) = classifyHeapType(
                                    name, startAddr, prevHeapEnd, prevHeapType
                                )
                                
                                // These two values decide where the field lines under this header
                                // go until the next header replaces them.
                                isCurrentHeapSwappable = isSwappable
                                currentHeapStats = heapStatsMap[heapType]
                                
                                prevHeapEnd = endAddr
                                prevHeapType = heapType
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any read failure, such as a missing file or denied access, is logged, and the
                // totals gathered up to that point are still returned.
                Logger.e(TAG, "Error reading smaps: ${e.message}")
            }
            
            // Types with zero Pss and zero Rss are left out. If nothing could be read, the result
            // is empty.
            val result = heapStatsMap.filterValues { it.pss > 0 || it.rss > 0 }
            
            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "getHeapStatsByType: finished, lineCount=$lineCount, vmaCount=$vmaCount, heapTypeCount=${result.size}, elapsedTime=${endTime - startTime}ms")
            
            return result
        }
        
        /**
         * Reads smaps again on every call. Rows follow HeapType declaration order and list only
         * the types in the result, with Pss and swappedOut in kB. The MB lines use integer
         * division, so 2047 kB shows as 1 MB.
         */
        fun getMemorySummaryText(includeTimestamp: Boolean = false): String {
            return buildString {
                val heapStatsMap = getHeapStatsByType()
                
                appendLine("========== Memory Summary ==========")
                if (includeTimestamp) {
                    appendLine("Timestamp: ${System.currentTimeMillis()}")
                    appendLine()
                }
                
                // The column widths 20 + 1 + 10 + 1 + 10 add up to 42, which matches the length of
                // the dashed lines.
                val header = "%-20s %10s %10s".format("HeapType", "PSS(KB)", "Swap(KB)")
                appendLine(header)
                appendLine("-".repeat(42))
                
                var totalPss = 0L
                var totalSwap = 0L
                
                HeapType.values().forEach { heapType ->
                    val stats = heapStatsMap[heapType]
                    if (stats != null) {
                        val line = "%-20s %10d %10d".format(
                            stats.heapType.displayName,
                            stats.pss,
                            stats.swappedOut
                        )
                        appendLine(line)
                        totalPss += stats.pss
                        totalSwap += stats.swappedOut
                    }
                }
                
                appendLine("-".repeat(42))
                val totalLine = "%-20s %10d %10d".format("TOTAL", totalPss, totalSwap)
                appendLine(totalLine)
                appendLine()
                appendLine("Total PSS:  ${totalPss / 1024} MB")
                appendLine("Total Swap: ${totalSwap / 1024} MB")
                append("====================================")
            }
        }
        
        /**
         * Returns true only if the summary, with a timestamp, was written. PrintWriter does not
         * throw on write errors, so checkError is turned into an exception, and the catch below
         * then returns false. Opening the writer replaces any existing file.
         */
        fun dumpMemorySummaryToFile(filePath: String): Boolean {
            Logger.d(TAG, "dumpMemorySummaryToFile: start dumping to $filePath")
            return try {
                val file = File(filePath)
                // The result of mkdirs is not checked. If the directory cannot be made, the
                // failure appears when PrintWriter opens the file and is caught below.
                file.parentFile?.mkdirs()
                PrintWriter(file).use { writer ->
                    writer.print(getMemorySummaryText(includeTimestamp = true))
                    if (writer.checkError()) {
                        throw IOException("Error writing memory summary to $filePath")
                    }
                }
                Logger.d(TAG, "dumpMemorySummaryToFile: successfully dumped to $filePath")
                true
            } catch (e: Throwable) {
                Logger.e(TAG, "dumpMemorySummaryToFile: failed to dump, error: ${e.message}")
                false
            }
        }
        
        /**
         * Logs the summary at info level without a timestamp.
         */
        fun printMemorySummary() {
            Logger.i(TAG, getMemorySummaryText())
        }
    }
}
