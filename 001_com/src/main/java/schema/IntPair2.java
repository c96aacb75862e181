/*
 * Holds two ints with plain getters and setters; both are 0 until set.
 */
package schema;

/**
 * Unpacked form of IntPair.
 */
public class IntPair2 {
    public int first;
    public int second;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
