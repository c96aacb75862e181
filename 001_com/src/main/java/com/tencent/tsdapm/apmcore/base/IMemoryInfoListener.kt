package com.tencent.tsdapm.apmcore.base

/**
 * All four values are passed together in one update call.
 */
interface IMemoryInfoListener {
    /**
     * 回调进程内存副本信息
     * @param pss 进程内存副本
     * @param vss 进程虚拟内存
     * @param javaHeap java堆大小
     * @param nativeHeap native堆大小    
     */
    fun update(pss: Long, vss: Long, javaHeap: Long, nativeHeap: Long)
}
