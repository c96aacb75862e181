/*
 * Declares an interface for a device that reports its type, accepts events posted as a double, int
 * or byte-array value plus an attached object, and takes listener registrations.
 */
package android.hardware;

public abstract interface IBYDAutoDevice
{
  public abstract int getType();

  public abstract boolean onPostEvent(IBYDAutoEvent event);

  public abstract boolean postEvent(int deviceType, int eventType, double value, Object data);

  public abstract boolean postEvent(int deviceType, int eventType, int value, Object data);

  public abstract boolean postEvent(int deviceType, int eventType, byte[] value, Object data);

  public abstract void registerListener(IBYDAutoListener listener);

  public abstract void unregisterListener(IBYDAutoListener listener);
}
