/*
 * Runs signal-file playback on its own handler thread by posting a task that hands the stored path
 * to ParseSignalFileUtils. start7 must run first to create the thread, handler and task;
 * startSimulate then stores the path, sets the speed scale and posts the task; stop asks the
 * parser to stop and removes any still-queued task; release also quits the thread. Listener, speed
 * and parsing state live in ParseSignalFileUtils, not in this object.
 */
package app.simulate2;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.navicommon.log.TLog;

import app.uploader.NetTransport;

public class SignalReplayer {
    public Handler handler;
    public ReplayTask task;
    public String path;
    public HandlerThread mHandlerThread;

    public void start7() {
        mHandlerThread = new HandlerThread( "SimulateAdSignal" );
        mHandlerThread.start();
        handler = new Handler( mHandlerThread.getLooper() );

        task = new ReplayTask();
    }

    public class ReplayTask implements Runnable {

        public ReplayTask() {
        }

        @Override
        public void run() {
            playPath();
        }
    }

    public final void playPath() {
        ParseSignalFileUtils.parseFile( path );
    }

    public boolean isSimulating() {
        return ParseSignalFileUtils.isParsing();
    }

    public void setListener(NetTransport.MessageCallback listener) {
        ParseSignalFileUtils.setListener(listener);
    }

    public void setSpeed(int speed) {
        ParseSignalFileUtils.setSleepScale(speed);
    }

    public void startSimulate(String path, int speed) {
        TLog.d("SignalReplayImpl", "startSimulate path" + " = " + path + ", speed = " + speed);
        this.path = path;
        ParseSignalFileUtils.setSleepScale(speed);
        // path is set before posting because the task reads it only when it runs on the handler
        // thread.
        handler.post(task);
    }

    public void stop() {
        ParseSignalFileUtils.stop();
        handler.removeCallbacks(task);
    }

    public void clearListener(){
        ParseSignalFileUtils.setListener(null);
    }

    /**
     * Nulls task and handler after quitSafely, so start7 must run again before another
     * startSimulate.
     */
    public void release() {
        stop();
        task = null;
        mHandlerThread.quitSafely();
        handler = null;
    }
}
