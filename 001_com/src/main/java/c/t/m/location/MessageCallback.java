/*
 * Accepts provider messages through one callback method.
 */
package c.t.m.location;

public interface MessageCallback {
    void onMessage(ProviderMessage message);
}
