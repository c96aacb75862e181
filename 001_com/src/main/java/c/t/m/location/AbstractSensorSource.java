/*
 * Declares an empty abstract base type with no fields or methods of its own.
 */
package c.t.m.location;

public abstract class AbstractSensorSource {
}
