/*
 * Single-method callback that receives one value, so a lambda can implement it.
 */
package app.units;

public interface ValueConsumer<T> {
    void accept(T t);
}
