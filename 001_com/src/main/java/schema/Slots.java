/*
 * Mutable holder for eight optional Value fields, filled by DocumentView.fillSlots from eight
 * sub-tables taken in slot order. All fields start null and stay null for any absent source table.
 */
package schema;

public class Slots {
    /**
     * Filled from the popup table at slot 4.
     */
    public Value head = null;
    public Value tail = null;
    public Value left = null;
    public Value right = null;
    /**
     * Filled from the footer table at slot 12.
     */
    public Value top = null;
    public Value bottom = null;
    public Value front = null;
    /**
     * Filled from the sidebar table at slot 18, the last slot.
     */
    public Value back = null;

    public Value getBack() {
        return back;
    }

    public Value getFront() {
        return front;
    }

    public Value getTop() {
        return top;
    }

    public Value getRight() {
        return right;
    }

    public Value getHead() {
        return head;
    }

    public Value getBottom() {
        return bottom;
    }

    public Value getTail() {
        return tail;
    }

    public Value getLeft() {
        return left;
    }

    public void setBack(Value value) {
        back = value;
    }

    public void setFront(Value value) {
        front = value;
    }

    public void setTop(Value value) {
        top = value;
    }

    public void setRight(Value value) {
        right = value;
    }

    public void setHead(Value value) {
        head = value;
    }

    public void setBottom(Value value) {
        bottom = value;
    }

    public void setTail(Value value) {
        tail = value;
    }

    public void setLeft(Value value) {
        left = value;
    }
}
