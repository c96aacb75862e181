/*
 * Writes log calls to android.util.Log and drops any call below the threshold held in level. Each
 * method returns early when level is greater than that method's own rank. With the default of 4,
 * only error and errorWithThrowable write anything.
 */
package logging2;

import android.util.Log;

public class AndroidLogger extends AbstractLogger
{
    // 输出级别：0 verbose，1 debug，2 info，3 warn，4 error
    public int level = 4;

    @Override
    public void debug(String tag, String msg)
    {
        if (level > 1)
        {
            return;
        }
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg)
    {
        if (level > 4)
        {
            return;
        }
        Log.e(tag, msg);
    }

    @Override
    public void errorWithThrowable(String tag, String msg, Throwable tr)
    {
        if (level > 4)
        {
            return;
        }
        Log.e(tag, msg, tr);
    }

    @Override
    public void info(String tag, String msg)
    {
        // Example: with level 2, debug returns early (2 > 1) while info writes (2 > 2 is false).
        if (level > 2)
        {
            return;
        }
        Log.i(tag, msg);
    }

    @Override
    public void verbose(String tag, String msg)
    {
        if (level > 0)
        {
            return;
        }
        Log.v(tag, msg);
    }

    @Override
    public void warn(String tag, String msg)
    {
        if (level > 3)
        {
            return;
        }
        Log.w(tag, msg);
    }
}
