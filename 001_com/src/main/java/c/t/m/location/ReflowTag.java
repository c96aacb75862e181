/*
 * Declares an empty marker interface with no methods.
 */
package c.t.m.location;

public interface ReflowTag {
}
