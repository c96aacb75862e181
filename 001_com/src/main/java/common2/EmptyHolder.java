/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package common2;

public final class EmptyHolder {
}
