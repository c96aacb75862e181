package app.callback2;

/**
 * Implements CacheFactory with methods that ignore every warning and info message.
 */
public class EmptyListener implements CacheFactory {

  @Override
  public void onWarning(String classname, String warning) {}

  @Override
  public void onInfo(String classname, String info) {}
}
