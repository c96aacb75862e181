/*
 * A mutable holder for four Value slots with plain getters and setters. Each slot stays null until
 * it is set, and nothing is checked on assignment.
 */
package schema;

/**
 * Unpacked form of LinkTable.
 */
public class UrlConfig {
    public Value first = null;
    public Value second = null;
    public Value third = null;
    public Value fourth = null;

    public Value getFirst() {
        return first;
    }

    public void setFirst(Value first) {
        this.first = first;
    }

    public Value getSecond() {
        return second;
    }

    public void setSecond(Value second) {
        this.second = second;
    }

    public Value getThird() {
        return third;
    }

    public void setThird(Value third) {
        this.third = third;
    }

    public Value getFourth() {
        return fourth;
    }

    public void setFourth(Value fourth) {
        this.fourth = fourth;
    }
}
