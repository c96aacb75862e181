package com.tencent.map.paas.threads.define;

/**
 * Plain int codes naming the kind of thread; they are not used as map keys in these files.
 */
public @interface ThreadTypeDef {
    /// UI 线程
    int THREAD_TYPE_UI = 1;
    /// IO 线程池，只供内部使用，不供外部使用
    int THREAD_TYPE_IO = 2;
    /// CPU 运算线程池
    int THREAD_TYPE_CPU = 3;
    /// 串行线程池，该线程池同一时间只有内部一个线程在运行
    int THREAD_TYPE_SERIAL = 4;
}
