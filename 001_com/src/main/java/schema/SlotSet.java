/*
 * Plain mutable holder for a Slots2 header plus Value slots named first, second, third, fifth,
 * sixth, seventh and eighth. Every slot starts null and is exposed both as a public field and
 * through a getter and setter pair, so either path reads and writes the same value. The setters
 * store what they are given directly, without validating or copying it.
 */
package schema;

public class SlotSet {
    public Value first  = null;

    public Slots2 getHeader() {
        return header;
    }

    public void setHeader(Slots2 header) {
        this.header = header;
    }

    public Value getSecond() {
        return second;
    }

    public void setSecond(Value second) {
        this.second = second;
    }

    public Value getFifth() {
        return fifth;
    }

    public void setFifth(Value fifth) {
        this.fifth = fifth;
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

    public Slots2 header = null;
    public Value  second = null;
    public Value  third  = null;
    public Value  fifth  = null;

    public Value getSixth() {
        return sixth;
    }

    public void setSixth(Value sixth) {
        this.sixth = sixth;
    }

    public Value getEighth() {
        return eighth;
    }

    public void setEighth(Value eighth) {
        this.eighth = eighth;
    }

    public Value getSeventh() {
        return seventh;
    }

    public void setSeventh(Value seventh) {
        this.seventh = seventh;
    }

    public Value sixth   = null;
    public Value eighth   = null;
    public Value seventh   = null;
}
