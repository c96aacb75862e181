/*
 * Mutable holder of six Value fields and one LinkData, all starting null. Getters and setters read
 * and replace references directly, with no copying or validation, so two holders can share the
 * same Value objects.
 */
package schema;

public class Grid {
    public Value left = null;
    public Value right = null;
    public Value top = null;
    public Value bottom = null;
    /**
     * flags is the only field whose type is not Value.
     */
    public LinkData flags = null;
    public Value origin = null;
    public Value size = null;

    public Value getBottom() {
        return bottom;
    }

    public Value getSize() {
        return size;
    }

    public Value getTop() {
        return top;
    }

    public Value getLeft() {
        return left;
    }

    public Value getRight() {
        return right;
    }

    public LinkData getFlags() {
        return flags;
    }

    public Value getOrigin() {
        return origin;
    }

    public void setBottom(Value value) {
        bottom = value;
    }

    public void setSize(Value value) {
        size = value;
    }

    public void setTop(Value value) {
        top = value;
    }

    public void setLeft(Value value) {
        left = value;
    }

    public void setRight(Value value) {
        right = value;
    }

    public void setFlags(LinkData linkData) {
        flags = linkData;
    }

    public void setOrigin(Value value) {
        origin = value;
    }
}
