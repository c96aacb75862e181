/*
 * Declares the six logging calls a concrete logger must implement; each takes a tag and a message,
 * and the error variant also takes a throwable.
 */
package logging2;

public abstract class AbstractLogger
{
    public abstract void debug(String tag, String msg);

    public abstract void error(String tag, String msg);

    public abstract void errorWithThrowable(String tag, String msg, Throwable tr);

    public abstract void info(String tag, String msg);

    public abstract void verbose(String tag, String msg);

    public abstract void warn(String tag, String msg);
}
