/*
 * Static entry point that forwards each log call to a replaceable AbstractLogger, which is an
 * AndroidLogger unless setDelegate changes it. With a null delegate, every forwarding method does
 * nothing. The enabled flag is only returned by isEnabled; no forwarding method reads it.
 */
package logging2;

public class Logger2
{
    public static AbstractLogger delegate = new AndroidLogger();
    public static boolean enabled = false;

    public static void debug(String tag, String msg)
    {
        // Copying the field into a local means the null check and the call see the same object,
        // even if another thread calls setDelegate in between.
        final AbstractLogger logger = delegate;
        if (logger == null)
        {
            return;
        }
        logger.debug(tag, msg);
    }

    public static void error(String tag, String msg)
    {
        final AbstractLogger logger = delegate;
        if (logger == null)
        {
            return;
        }
        logger.error(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr)
    {
        final AbstractLogger logger = delegate;
        if (logger == null)
        {
            return;
        }
        logger.errorWithThrowable(tag, msg, tr);
    }

    public static void info(String tag, String msg)
    {
        final AbstractLogger logger = delegate;
        if (logger == null)
        {
            return;
        }
        logger.info(tag, msg);
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    public static void setDelegate(AbstractLogger delegate)
    {
        // Null is accepted and turns every forwarding method into a no-op.
        Logger2.delegate = delegate;
    }

    public static void verbose(String tag, String msg)
    {
        final AbstractLogger logger = delegate;
        if (logger == null)
        {
            return;
        }
        logger.verbose(tag, msg);
    }

    public static void warn(String tag, String msg)
    {
        final AbstractLogger logger = delegate;
        if (logger == null)
        {
            return;
        }
        logger.warn(tag, msg);
    }
}
