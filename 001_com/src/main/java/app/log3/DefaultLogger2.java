/*
 * Writes ILogger calls straight to Android's Log, using the level argument as the tag and dropping
 * the file, function, line, process and thread arguments. Each method logs only when the shared
 * static logLevel is 0 or at least that method's threshold: 1 for debug, 2 for info, 3 for
 * warning, 4 for error and 5 for fatal, which is also written with Log.e; verbose logs for any
 * non-negative level.
 */
package app.log3;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.car.wechatsdk.utils.log.ILogger;

/**
 * 默认logger
 *
 */

public class DefaultLogger2 implements ILogger {
    /**
     * Static, so every instance shares it, and setLevel leaves it unchanged. With the default of 6
     * every method logs; with 3, verbose, debug, info and warning log while error and fatal do
     * not.
     */
    public static int logLevel = 6; //默认log level = 6
    public Handler mainHandler;
    public final String tag = "DefaultLogger";
    
    public DefaultLogger2() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setLevel( int level ) {
        // do nothing
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void appenderFlush( boolean b ) {
       //do nothing
    }

    @Override
    public void appenderClose() {
        //do nothing
    }

    @Override
    public void logV( String level, String filename, String function, int line, int pid, long tid, long maintid, String msg ) {
        if ( logLevel >= 0 ) {
            Log.v( level, msg );
        }
    }

    @Override
    public void logD( String level, String filename, String function, int line, int pid, long tid, long maintid, String msg ) {
        if ( logLevel == 0 || logLevel >= 1 ) {
            Log.d(level, msg);
        }
    }

    @Override
    public void logI( String level, String filename, String function, int line, int pid, long tid, long maintid, String msg ) {
        if ( logLevel == 0 || logLevel >= 2 ) {
            Log.i( level, msg);
        }
    }

    @Override
    public void logW( String level, String filename, String function, int line, int pid, long tid, long maintid, String msg ) {
        if ( logLevel == 0 || logLevel >= 3 ) {
            Log.w( level, msg);
        }
    }

    @Override
    public void logE( String level, String filename, String function, int line, int pid, long tid, long maintid, String msg ) {
        if ( logLevel == 0 || logLevel >= 4 ) {
            Log.e( level, msg);
        }
    }

    @Override
    public void logF( String level, String filename, String function, int line, int pid, long tid, long maintid, String msg ) {
        if ( logLevel == 0 || logLevel >= 5 ) {
            Log.e( level, msg);
        }
    }
}
