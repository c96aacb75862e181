/*
 * Streams periodic screenshots to a debug client. Command "3" starts and command "4" stops a
 * per-client ScreenCaptureTask. While its volatile flag is set, each task reposts itself through
 * ThreadManager2 every 500 ms. On each run it captures either the selected card view or the top
 * activity's decor view and sends the snapshot as event "9".
 */
package com.tencent.tdf.develop.handler

import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.extension.debugViewSnapshotAsync
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.selritra.vnutil.tool.ThreadManager2
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

@DebugBoxCommandHandler(commands = ["3", "4"])
class ScreenShareHandler : ICommandHandler {

    /**
     * Keyed by clientId and filled on the first command from a client; an existing entry is
     * reused, so a later start resumes the same task.
     */
    private val tasks: HashMap<String, ScreenCaptureTask> = HashMap()

    override fun execute(context: ClientContext, request: Request) {
        val clientId = context.clientId
        var task = tasks[clientId]
        if (task == null) {
            task = ScreenCaptureTask(context)
            tasks[clientId] = task
        }
        // Neither command sends a response.
        if (request.command == "3") {
            task.start()
        } else if (request.command == "4") {
            task.stop()
        }
    }

    class ScreenCaptureTask(val context: ClientContext) : Runnable {

        /**
         * Checked at the top of run, so a frame already queued when stop clears the flag exits
         * without capturing or reposting.
         */
        @Volatile
        private var screenSharing = false

        override fun run() {
            if (!screenSharing) {
                return
            }
            doCaptureScreenFrame()
            // Schedule the next frame while sharing is active
            ThreadManager2.getInstance().postToHandlerDelayed(this, 500)
        }

        private fun doCaptureScreenFrame() {
            // The selected card view is used only once it has been laid out; otherwise the decor
            // view is used. When neither exists the frame is skipped, but run still reposts.
            val captureView = context.getSelectedCardView()?.takeIf { it.isLaidOut }
                ?: context.dataSource.getTopActivity()?.window?.decorView
                ?: return
            // runBlocking holds the handler thread until the snapshot is ready, so the next frame
            // is posted only after this one finishes; a null snapshot sends nothing.
            return runBlocking {
                val base64Data = captureView.debugViewSnapshotAsync()
                if (base64Data != null) {
                    context.sendEvent("9", JSONObject(base64Data))
                }

            }
        }

        fun start() {
            // Repeated starts are ignored so that only one repost chain runs per task.
            if (screenSharing) {
                return
            }
            screenSharing = true
            ThreadManager2.getInstance().postToHandler(this)
        }

        fun stop() {
            if (!screenSharing) {
                return
            }
            screenSharing = false
            // Removing the pending post ends the chain at once instead of waiting for one more
            // run.
            ThreadManager2.getInstance().removeFromHandler(this)
        }
    }
}
