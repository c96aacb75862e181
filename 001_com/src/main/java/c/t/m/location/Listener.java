/*
 * Callback that receives a long value and can be told to clear.
 */
package c.t.m.location;

public interface Listener {

    void update(long value);

    void clear();

}
