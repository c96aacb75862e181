/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package c.t.m.location;

public interface Marker2 {}
