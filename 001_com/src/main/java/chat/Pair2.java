/*
 * Holds two mutable strings, first and second, with plain getters.
 */
package chat;

public class Pair2 {
    public String first;
    public String second;

    public String getSecond () {
        return second;
    }

    public String getFirst () {
        return first;
    }
}
