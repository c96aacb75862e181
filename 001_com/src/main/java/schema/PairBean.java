/*
 * Holds three optional Value slots that PairTable.unpackTo fills; null means the buffer had no
 * table for that slot.
 */
package schema;

public class PairBean {
    public Value third = null;
    public Value first = null;
    public Value second = null;
    public PairBean() {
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
    public void setFirst(Value val) {
        first = val;
    }
    public void setSecond(Value val) {
        second = val;
    }
    public void setThird(Value val) {
        third = val;
    }
}
