/*
 * Declares an event carrying device and event types, an int or double value, and settable data.
 */
package android.hardware;

public abstract interface IBYDAutoEvent
{
  public abstract Object getData();

  public abstract int getDeviceType();

  public abstract double getDoubleValue();

  public abstract int getEventType();

  public abstract int getValue();

  public abstract void setData(Object data);
}
