/*
 * Generic holder with one public, mutable field of the type argument.
 */
package app.net;

public class Box<T> {
    public T value;
}
