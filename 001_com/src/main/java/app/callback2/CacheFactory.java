package app.callback2;

/**
 * Callback contract for warning and info messages tagged with a class name.
 */
public interface CacheFactory {
    public void onWarning(String classname, String warning);

    public void onInfo(String classname, String info);
}
