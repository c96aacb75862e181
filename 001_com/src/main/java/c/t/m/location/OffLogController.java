/*
 * Contract to open and close an offline log and to read its state.
 */
package c.t.m.location;

public interface OffLogController {
    public void open();

    public void close();

    public ActivityEvent getState();
}
