package app.util3;

import android.os.Handler;
import android.os.Looper;

// Handler linked to main thread (main Looper).
public class MainHandler extends Handler {
    /**
     * Runs posted work on the UI thread.
     */
    public MainHandler() {
        super(Looper.getMainLooper());
    }
}
