/*
 * Single-method callback that receives one String value.
 */
package c.t.m.location;

public interface StringCallback {
    void accept(String commuteFlag);
}
