/*
 * Throws NullPointerException naming the argument when a required value is null.
 */
package app.util5;

public class Preconditions2 {

    public static void requireNonNull(Object obj, String name) {
        if (obj == null) {
            throw new NullPointerException("[" + name + "] argument should not be null!");
        }
    }

}
