/*
 * Top-level helpers for converting dp and px with the app's display density, for sending work to
 * the main thread or a single lazily created background thread, for walking a view tree breadth
 * first, and for listing the files under a folder. The main-thread helpers share one Handler on
 * the main looper. The background helpers share one HandlerThread, which is created on first use
 * and never quit. The file listing recurses through traverseDirectory and getRelativePath, then
 * sorts the relative paths and joins them with ';'.
 */
package com.tencent.map.extraordinarymap.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.util.LinkedList

/**
 * Rounds half up with the density from ContextHolder.appContext; e.g. density 2.75 and dp 10 give
 * 27.5 + 0.5 = 28.
 */
fun dp2px(dp: Int): Int {
    return (ContextHolder.appContext.resources.displayMetrics.density * dp + 0.5f).toInt()
}

/**
 * Divides in float, then rounds half up; e.g. 28 at density 2.75 gives 10.18 + 0.5, which
 * truncates to 10.
 */
fun Int.px2Dp(): Int {
    return (this / ContextHolder.appContext.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * This is a plain string prefix test on absolute paths. When the file is not under the base, the
 * result falls back to the bare file name.
 */
private fun getRelativePath(file: File, basePath: String): String {
    val absoluteFilePath = file.absolutePath
    val absoluteBasePath = File(basePath).absolutePath

    val normalizedFilePath = absoluteFilePath
    if (normalizedFilePath.startsWith(absoluteBasePath)) {
        var relativePath = normalizedFilePath.substring(absoluteBasePath.length)
        // 去掉开头的路径分隔符（如果需要）
        if (relativePath.startsWith(File.separator)) {
            relativePath = relativePath.substring(1)
        }
        return relativePath
    }
    return file.name
}

private fun traverseDirectory(
    currentDir: File,
    basePath: String,
    fileList: MutableList<String>,
    excludeStr: String?
) {
    // listFiles returns null for a non-directory or on an I/O error, and that branch is skipped
    // silently.
    val files = currentDir.listFiles() ?: return

    for (file in files) {
        when {
            // 处理文件
            file.isFile -> {
                val relativePath = getRelativePath(file, basePath)
                // 检查是否包含排除字符串
                val shouldExclude =
                    !excludeStr.isNullOrEmpty() && relativePath.contains(excludeStr)
                if (!shouldExclude) {
                    fileList.add(relativePath)
                }
            }

            // 处理目录：先检查目录路径是否包含排除字符串
            file.isDirectory -> {
                val relativeDirPath = getRelativePath(file, basePath)
                val shouldExcludeDir =
                    !excludeStr.isNullOrEmpty() && relativeDirPath.contains(excludeStr)
                // An excluded directory is not descended, so nothing under it is listed.
                if (!shouldExcludeDir) {
                    traverseDirectory(file, basePath, fileList, excludeStr)
                }
            }
        }
    }
}

private val MAIN_HANDLER: Handler = Handler(Looper.getMainLooper())
fun postToMainThread(runnable: Runnable) {
    MAIN_HANDLER.post(runnable)
}

fun isMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}

/**
 * On the main thread the runnable runs synchronously before this returns; from other threads it is
 * queued.
 */
fun runOnMainThread(runnable: Runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable.run()
    } else {
        MAIN_HANDLER.post(runnable)
    }
}

/**
 * This always posts, even when called from the main thread, so the runnable runs after the current
 * message.
 */
fun runOnMainThread(runnable: Runnable, delay: Long) {
    if (delay > 0) {
        MAIN_HANDLER.postDelayed(runnable, delay)
    } else {
        MAIN_HANDLER.post(runnable)
    }
}

private var backgroundHandlerThread: HandlerThread? = null
private var backgroundHandler: Handler? = null
fun runOnBackgroundThread(runnable: Runnable) {
    runOnBackgroundThread(runnable, 0)
}

/**
 * On a top-level function the lock is the file's facade class, so only one HandlerThread is ever
 * created. All runnables then run one at a time on that thread.
 */
@Synchronized
fun runOnBackgroundThread(runnable: Runnable, delay: Long) {
    if (backgroundHandlerThread == null) {
        backgroundHandlerThread = HandlerThread("BACKGROUND_THREAD")
        backgroundHandlerThread!!.start()
        backgroundHandler = Handler(backgroundHandlerThread!!.looper)
    }
    if (delay > 0) {
        backgroundHandler!!.postDelayed(runnable, delay)
    } else {
        backgroundHandler!!.post(runnable)
    }
}

/**
 * 使用广度优先遍历
 *
 * @param view 根view
 * @param callback 进行每一个view的处理
 */
fun traversalView(view: View, callback: (View) -> Unit) {
    //将要处理的view放到链表中
    val elreNor = LinkedList<View>()
    elreNor.offer(view)
    //链表不为空，循环处理view
    while (!elreNor.isEmpty()) {
        // pop takes from the head and offer appends to the tail, so the queue is FIFO: the root
        // first, then its children in index order, then the grandchildren.
        val poll = elreNor.pop()
        callback.invoke(poll)
        if (poll is ViewGroup) {
            val childCount = poll.childCount
            for (i in 0..<childCount) {
                val childAt = poll.getChildAt(i)
                elreNor.offer(childAt)
            }
        }
    }
}

fun listAllFilesWithRelativePath(folderPath: String, excludeStr: String?): String {
    val folder = File(folderPath)
    // 检查文件夹是否存在
    if (!folder.exists() || !folder.isDirectory) {
        // A missing path or a plain file gives "", which is the same result as an empty folder.
        return ""
    }

    val fileList = mutableListOf<String>()
    traverseDirectory(folder, folderPath, fileList, excludeStr)
    fileList.sort()
    // E.g. files b.txt and sub/a.txt give "b.txt;sub/a.txt".
    return fileList.joinToString(separator = ";")
}
