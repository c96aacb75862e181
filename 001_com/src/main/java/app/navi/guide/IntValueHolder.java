/*
 * Mutable box around one int, reachable through the field or the accessors.
 */
package app.navi.guide;

public class IntValueHolder {
    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
