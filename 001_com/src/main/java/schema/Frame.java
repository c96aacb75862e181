/*
 * Plain holder for three Value slots and an int count, with the slots defaulting to null and count
 * to 0. Nothing here ties count to how many slots are set.
 */
package schema;

public class Frame {
    public Value first = null;
    public Value second = null;
    public Value third = null;
    public int count = 0;
    public Frame() {
    }
    public Value getFirst() {
        return first;
    }
    public Value getSecond() {
        return second;
    }
    public Value getThird() {
        return third;
    }
    public int getCount() {
        return count;
    }
    public void setFirst(Value val) {
        first = val;
    }
    public void setSecond(Value val) {
        second = val;
    }
    public void setThird(Value val) {
        third = val;
    }
    public void setCount(int val) {
        count = val;
    }
}
