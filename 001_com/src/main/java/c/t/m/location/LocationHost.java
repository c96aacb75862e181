/*
 * Declares start and stop operations for an implementing component.
 */
package c.t.m.location;

public interface LocationHost {
    public void start();
    public void stop();
}
