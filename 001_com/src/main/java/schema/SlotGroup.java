/*
 * Plain mutable holder for four Value slots named first through fourth, each null until set; every
 * slot is a public field and also has a matching getter and setter.
 */
package schema;

public class SlotGroup {
    public Value first = null;

    public Value getFourth() {
        return fourth;
    }

    public void setFourth(Value fourth) {
        this.fourth = fourth;
    }

    public Value getSecond() {
        return second;
    }

    public void setSecond(Value second) {
        this.second = second;
    }

    public Value getFirst() {
        return first;
    }

    public void setFirst(Value first) {
        this.first = first;
    }

    public Value getThird() {
        return third;
    }

    public void setThird(Value third) {
        this.third = third;
    }

    public Value second = null;
    public Value third  = null;
    public Value fourth = null;
}
