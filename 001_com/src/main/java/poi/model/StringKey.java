/*
 * Wraps one string as a result item whose equality and hash code depend only on that string, so it
 * works as a set or map key.
 */
package poi.model;

import java.util.Objects;

public class StringKey implements ResultItem {

    public final String key;

    public StringKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        // Requires exactly the same runtime class, so a subclass instance never equals a
        // StringKey; two null keys compare equal and hash to 0.
        if (o == null || getClass() != o.getClass()) return false;
        StringKey stringKey = (StringKey) o;
        return Objects.equals(key, stringKey.key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
