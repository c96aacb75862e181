/*
 * Routes errors from view building and scripts through one global point. handleException first
 * notifies every registered watcher under the companion's lock, then hands the error to a single
 * replaceable processor. Watchers are added and removed with watch and unwatch. The processor is
 * DefaultProcessor until setProcessor swaps it.
 */
package com.tencent.selritra.vnutil.exception

/**
 * 报错处理器
 */
class VLExceptionHandler {

    companion object {

        /**
         * Created lazily on first watch; insertion order sets notification order, and a watcher
         * added twice is kept once.
         */
        private var watchers: MutableSet<IVLExceptionWatcher>? = null
        private var processor: IVLExceptionProcessor = DefaultProcessor()

        /**
         * 处理vl报错
         */
        @JvmStatic
        fun handleException(exception: Throwable, from: ExceptionFrom, processBlock: (() -> Unit)? = null) {
            synchronized(this) {
                watchers?.forEach {
                    it.onExceptionOccur(exception, from)
                }
            }
            // The processor runs outside the lock, after all watchers have seen the error.
            processor.onProcessException(exception, from, processBlock)
        }

        /**
         * 设置自定义处理器
         */
        @JvmStatic
        fun setProcessor(pc: IVLExceptionProcessor) {
            this.processor = pc
        }

        /**
         * 添加监听者
         */
        @JvmStatic
        fun watch(watcher: IVLExceptionWatcher) {
            synchronized(this) {
                if (watchers == null) {
                    watchers = LinkedHashSet()
                }
                watchers!!.add(watcher)
            }
        }

        /**
         * 取消注册
         */
        @JvmStatic
        fun unwatch(watcher: IVLExceptionWatcher) {
            synchronized(this) {
                watchers?.remove(watcher)
            }
        }
    }

    /**
     * 默认处理器
     */
    class DefaultProcessor : IVLExceptionProcessor {
        override fun onProcessException(e: Throwable, from: ExceptionFrom, processBlock: (() -> Unit)?) {
            // With no fallback block the error is rethrown wrapped in a RuntimeException;
            // otherwise the block runs and nothing is thrown.
            if (processBlock == null) {
                throw RuntimeException(e)
            } else {
                processBlock()
            }
        }
    }

}
