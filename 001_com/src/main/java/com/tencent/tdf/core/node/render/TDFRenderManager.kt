/*
 * Caches a UI tree of type T for one card, building or refreshing it on the DOM looper's thread
 * and handing it to a surface on the main thread. Calls to updateSurface and invalidate become
 * messages on the DOM looper, or run inline when already on it. The handler then calls
 * queryFreshUiTree and performApplyToSurface. The cached tree, the dirty flag and the scheduled
 * flag are shared by these paths, and the destroyed flag stops further updates.
 */
package com.tencent.tdf.core.node.render

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.AnyThread
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.surface.ITDFSurface
import com.tencent.tdf.core.surface.ITDFSurfaceProvider
import com.tencent.selritra.vnutil.tool.ConfigHelper
import com.tencent.selritra.vnutil.tool.LogUtil
import com.tencent.selritra.vnutil.tool.ThreadManager2
import com.tencent.selritra.vnutil.tool.ValueHolder
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicBoolean

abstract class TDFRenderManager<T : Any>(
    domLooper: Looper,
    private val cardToken: Any,
    private val renderProvider: ITDFRenderProvider,
    internal val surfaceProvider: ITDFSurfaceProvider
) {

    companion object {
        const val TAG = "TDFRenderManager"

        /**
         * Read once when the class loads; when false, destroy leaves the destroyed flag unset, so
         * updates keep running.
         */
        val fixJSException = ConfigHelper.getBooleanValue(
            "key_vl_fit_card_destroy_js_exception",
            true
        )
    }

    class RenderTaskScheduler<T : Any>(
        val outerMrg: TDFRenderManager<T>,
        domLooper: Looper
    ) : Handler(domLooper) {
        companion object {
            const val TASK_UPDATE_TREE_AND_SURFACE = 1
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TASK_UPDATE_TREE_AND_SURFACE -> {
                    // A message queued before destroy still arrives; it drops the cached tree
                    // instead of rebuilding.
                    if (outerMrg.destroyed.get()) {
                        LogUtil.info(TAG, "handleMessage when destroy!")
                        outerMrg.renderUiTree.set(null)
                        return
                    }
                    // scheduleUpdateUi encodes forceUpdate as arg1 1 or 0, and the possibly null
                    // size spec as obj.
                    val forceUpdate = msg.arg1 == 1

                    @Suppress("UNCHECKED_CAST")
                    val sizeSpec = msg.obj as Pair<Int, Int>?
                    val uiTree = outerMrg.queryFreshUiTree(forceUpdate, sizeSpec)
                    if (uiTree != null) {
                        outerMrg.performApplyToSurface(uiTree)
                    }
                }
            }
        }

        @AnyThread
        fun hasUpdateUiTask() = hasMessages(TASK_UPDATE_TREE_AND_SURFACE)

        @AnyThread
        fun scheduleUpdateUi(
            tryExecDirect: Boolean,
            forceUpdate: Boolean,
            sizeSpec: Pair<Int, Int>?
        ) {
            val msg = Message.obtain(
                this,
                TASK_UPDATE_TREE_AND_SURFACE,
                if (forceUpdate) 1 else 0,
                0,
                sizeSpec
            )
            // Inline handling happens only on the DOM looper's own thread, so the tree is still
            // built there and no message is queued.
            if (tryExecDirect && Looper.myLooper() == looper) {
                handleMessage(msg)
            } else {
                msg.sendToTarget()
            }
        }

        @AnyThread
        fun <T> execSync(task: Callable<T?>): T? {
            return try {
                // On the DOM thread the task runs inline, because blocking on future.get() there
                // would wait on a task queued behind the caller; any exception is logged and
                // becomes null.
                if (Looper.myLooper() == looper) {
                    task.call()
                } else {
                    val future = FutureTask(task)
                    post(future)
                    future.get()
                }
            } catch (e: Exception) {
                TDFLogger.e(TAG, e)
                null
            }
        }
    }

    private val destroyed = AtomicBoolean()
    private val renderTaskScheduler = RenderTaskScheduler(this, domLooper)
    private val renderUiTree = ValueHolder<T>()
    /**
     * Starts true, so the first handled update builds a tree even without forceUpdate.
     */
    private var isDirty = true
    /**
     * Set by invalidate and cleared in queryFreshUiTree, so at most one invalidate message waits
     * at a time.
     */
    private var updateTaskScheduled = false

    abstract fun buildOrRefreshUiTree(
        render: ITDFRender<*>,
        currentTree: T?,
        forceUpdate: Boolean,
        sizeSpec: Pair<Int, Int>?
    ): T

    /**
     * For example, after invalidate with a tree cached, a call with forceUpdate false still
     * rebuilds; the next such call returns the cached tree untouched. Both flags are cleared
     * before building, so an invalidate during the build schedules another pass.
     */
    private fun queryFreshUiTree(forceUpdate: Boolean, sizeSpec: Pair<Int, Int>?): T? {
        val expectForceUpdate = isDirty
        isDirty = false
        updateTaskScheduled = false
        val currentUiTree = renderUiTree.get()
        if (forceUpdate || expectForceUpdate || currentUiTree == null) {
            val newUiTree =
                buildOrRefreshUiTree(renderProvider.render, currentUiTree, forceUpdate, sizeSpec)
            if (newUiTree != currentUiTree) {
                renderUiTree.set(newUiTree)
            }
        }
        return renderUiTree.get()
    }

    @AnyThread
    private fun performApplyToSurface(uiTree: T) {
        // Off the main thread the apply is reposted to the main thread.
        if (!tryApplyToSurface(uiTree)) {
            ThreadManager2.getInstance().postToMain {
                tryApplyToSurface(uiTree)
            }
        }
    }

    /**
     * 仅在主线程应用uiTree
     *
     * @return 是否已经尝试过了，等于false的话说明是非UI线程，会重新切换到ui线程来执行
     */
    private fun tryApplyToSurface(uiTree: T): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return false
        }
        (surfaceProvider.pickSurface() as? ITDFSurface<T>)?.onSurfaceUpdate(cardToken, uiTree)
        return true
    }

    /**
     * 当不允许异步时，会在domLooper所在线程上同步执行更新，得到最终的UI树之后再应用到surface。
     */
    @AnyThread
    private fun updateSurfaceAnew(allowAsync: Boolean, sizeSpec: Pair<Int, Int>?) {
        if (allowAsync) {
            renderTaskScheduler.scheduleUpdateUi(false, true, sizeSpec)
        } else {
            // The callable runs on the DOM thread, so the update is handled inline and the tree
            // read afterwards is the rebuilt one; the caller then applies it only if it is on the
            // main thread.
            val newUiTree = renderTaskScheduler.execSync(Callable {
                renderTaskScheduler.scheduleUpdateUi(true, true, sizeSpec)
                renderUiTree.get()
            })
            if (newUiTree != null) {
                tryApplyToSurface(newUiTree)
            }
        }
    }

    @AnyThread
    private fun updateSurfaceQuick(allowAsync: Boolean, sizeSpec: Pair<Int, Int>?) {
        // A cached tree is applied as is, without a rebuild, even if marked dirty.
        val existingUiTree = renderUiTree.get()
        if (existingUiTree != null) {
            performApplyToSurface(existingUiTree)
            return
        }
        // A task is scheduled unless one is queued; a synchronous caller on the DOM thread
        // schedules anyway, since its call runs inline.
        if (!renderTaskScheduler.hasUpdateUiTask() ||
            (!allowAsync && Looper.myLooper() == renderTaskScheduler.looper)
        ) {
            renderTaskScheduler.scheduleUpdateUi(!allowAsync, false, sizeSpec)
        }
        if (!allowAsync) {
            val newUiTree = renderUiTree.obtain()
            if (newUiTree != null) {
                tryApplyToSurface(newUiTree)
            }
        }
    }

    @AnyThread
    fun updateSurface(allowAsync: Boolean, forceUpdate: Boolean, sizeSpec: Pair<Int, Int>?) {
        if (destroyed.get()) {
            LogUtil.info(TAG, "updateSurface after destroy!")
            return
        }
        if (forceUpdate) {
            updateSurfaceAnew(allowAsync, sizeSpec)
        } else {
            updateSurfaceQuick(allowAsync, sizeSpec)
        }
    }

    /**
     * Repeated calls before the queued task runs only set isDirty again.
     */
    fun invalidate() {
        isDirty = true
        if (updateTaskScheduled) {
            return
        }
        updateTaskScheduled = true // 不需要调用任务之前，防止大量无意义刷新Runnable堆积
        renderTaskScheduler.scheduleUpdateUi(false, false, null)
    }

    @AnyThread
    fun destroy() {
        // The flag never resets; updateSurface then returns early.
        if (fixJSException) {
            destroyed.set(true)
        }
    }
}
