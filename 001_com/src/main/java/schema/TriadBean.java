/*
 * Holds three optional Value slots, left, middle and right, which TriadTable.unpackTo fills; each
 * stays null when the buffer lacks it.
 */
package schema;

public class TriadBean {
    public Value left = null;
    public Value middle = null;
    public Value right = null;
    public TriadBean() {
    }
    public Value getLeft() {
        return left;
    }
    public Value getMiddle() {
        return middle;
    }
    public Value getRight() {
        return right;
    }
    public void setLeft(Value val) {
        left = val;
    }
    public void setMiddle(Value val) {
        middle = val;
    }
    public void setRight(Value val) {
        right = val;
    }
}
