/*
 * Declares a single callback that receives an event when data changes.
 */
package android.hardware;

public abstract interface IBYDAutoListener
{
  public abstract void onDataChanged(IBYDAutoEvent event);
}
