/*
 * Handles two message codes on the handler's looper. Code 100 runs the optional scan task and then
 * posts message 5 to resultHandler. Code 101 passes msg.arg1 to eventSink as a StatusResult, or
 * posts message 5 instead when no sink is set.
 */
package c.t.m.location;

import android.os.Looper;
import android.os.Message;

public class BusinessHandler extends LooperHandler {

    public final String tag = BusinessHandler.class.getSimpleName();

    /**
     * scan task
     */
    public Task2 scanTask;

    /**
     * resultHandler
     */
    public ResultHandler resultHandler;

    /**
     * event sink
     */
    public EventSink eventSink;

    /**
     * new business handler
     * @param looper looper
     * @param handler result handler
     */
    public BusinessHandler(Looper looper, ResultHandler handler) {
        super(looper);
        resultHandler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        TraceLog.log(tag, "business handler what " + what);
        switch (what) {
            case 100:
                if (scanTask != null) {
                    scanTask.run();
                }
                Message scanMsg = Message.obtain();
                scanMsg.what = 5;
                // Message 5 is sent even when scanTask is null, so resultHandler is notified after
                // every message 100.
                resultHandler.sendMessage(scanMsg);
                break;
            case 101:
                // For message 101, arg1 carries the status code that is wrapped in StatusResult.
                int status = msg.arg1;
                if (eventSink != null) {
                    eventSink.onResult(new StatusResult(status));
                } else {
                    Message statusMsg = Message.obtain();
                    statusMsg.what = 5;
                    resultHandler.sendMessage(statusMsg);
                }
            default:
                break;
        }
    }
}
