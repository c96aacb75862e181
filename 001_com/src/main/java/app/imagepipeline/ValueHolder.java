/*
 * Wraps one object given at construction and returns it unchanged.
 */
package app.imagepipeline;

public class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
