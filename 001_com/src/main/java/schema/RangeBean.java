/*
 * Holds six optional Value slots named start, top, low, mid, high and end, which
 * RangeTable2.unpackTo fills. All are null until set, and null means the field was absent from the
 * buffer. No ordering between the values is checked here.
 */
package schema;

public class RangeBean {
    public Value start = null;
    public Value top = null;
    public Value low = null;
    public Value mid = null;
    public Value high = null;
    public Value end = null;
    public RangeBean() {
    }
    public Value getStart() {
        return start;
    }
    public Value getEnd() {
        return end;
    }
    public Value getLow() {
        return low;
    }
    public Value getHigh() {
        return high;
    }
    public Value getMid() {
        return mid;
    }
    public Value getTop() {
        return top;
    }
    public void setStart(Value val) {
        start = val;
    }
    public void setEnd(Value val) {
        end = val;
    }
    public void setLow(Value val) {
        low = val;
    }
    public void setHigh(Value val) {
        high = val;
    }
    public void setMid(Value val) {
        mid = val;
    }
    public void setTop(Value val) {
        top = val;
    }
}
