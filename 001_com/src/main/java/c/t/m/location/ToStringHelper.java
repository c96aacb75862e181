/*
 * Writes the owner's simple class name, then comma-separated key=value pairs. The closing brace is
 * added only in toString(), so add() can still be called after toString().
 */
package c.t.m.location;

/**
 * Builds "Name{key=value, ...}" text for toString methods.
 */
public class ToStringHelper {
    private final StringBuilder sb;
    private boolean first = true;

    private ToStringHelper(Object owner) {
        sb = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    public static ToStringHelper of(Object owner) {
        return new ToStringHelper(owner);
    }

    /**
     * Example: for an owner of class Point, of(p).add("x", 1).add("y", null) gives Point{x=1,
     * y=null}.
     */
    public ToStringHelper add(String key, Object value) {
        if (!first) {
            sb.append(", ");
        }
        first = false;
        sb.append(key).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString() + '}';
    }
}
