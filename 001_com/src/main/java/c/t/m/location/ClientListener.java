package c.t.m.location;

/**
 * Listener key type of the location client's API.
 */
public interface ClientListener {
}
