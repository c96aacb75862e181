/*
 * Holds six optional Value slots that CardTable.unpackTo fills, each starting null, where null
 * means the buffer had no table for that slot. The fields are public, so the getters and setters
 * just read and write them with no checks.
 */
package schema;

public class CardBean {
    public Value third = null;
    public Value fourth = null;
    public Value second = null;
    public Value first = null;
    public Value sixth = null;
    public Value fifth = null;
    public CardBean() {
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
    public Value getFourth() {
        return fourth;
    }
    public Value getFifth() {
        return fifth;
    }
    public Value getSixth() {
        return sixth;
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
    public void setFourth(Value val) {
        fourth = val;
    }
    public void setFifth(Value val) {
        fifth = val;
    }
    public void setSixth(Value val) {
        sixth = val;
    }
}
