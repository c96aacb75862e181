/*
 * Presents a JSONObject as read-only: lookups, keys and names come from the source, nested
 * JSONObject and JSONArray values are wrapped read-only on each get or opt, and writes throw
 * UnsupportedOperationException. The static wrap method is shared with ReadOnlyJSONArray.
 */
package observable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReadOnly任何无法被修改的JSONObject
 */
public class ReadOnlyJSONObject extends JSONObject {

    /**
     * For an ObservableJsonObject source this holds its getJson() result, so reads skip the
     * observable wrapper.
     */
    public final JSONObject source;

    public ReadOnlyJSONObject(JSONObject source){
        if (source instanceof ObservableJsonObject) {
            this.source = ((ObservableJsonObject) source).getJson();
        } else {
            this.source = source;
        }
    }

    @NonNull
    @Override
    public JSONObject accumulate(@NonNull final String name, @Nullable final Object value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public Object get(@NonNull final String name) throws JSONException {
        return wrap(source.get(name));
    }

    @Override
    public boolean has(@Nullable final String name) {
        return source.has(name);
    }

    @Override
    public boolean isNull(@Nullable final String name) {
        return source.isNull(name);
    }

    @NonNull
    @Override
    public Iterator<String> keys() {
        return source.keys();
    }

    @Override
    public int length() {
        return source.length();
    }

    @Nullable
    @Override
    public JSONArray names() {
        return source.names();
    }

    @Override
    @Nullable
    public Object opt(@Nullable final String name) {
        return wrap(source.opt(name));
    }

    @NonNull
    @Override
    public JSONObject put(@NonNull final String name, final boolean value) throws JSONException {
        // The typed put overloads box the value and delegate to put(String, Object), so each one
        // ends in that method's exception.
        return put(name, value ? Boolean.TRUE : Boolean.FALSE);
    }

    @Nullable
    @Override
    public Object remove(@Nullable final String name) {
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public JSONArray toJSONArray(@Nullable final JSONArray names) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public String toString() {
        return ObservableJsonObject.stringify(this);
    }

    @NonNull
    @Override
    public JSONObject put(@NonNull final String name, final double value) throws JSONException {
        return put(name, Double.valueOf(value));
    }

    @NonNull
    @Override
    public String toString(final int indentSpaces) throws JSONException {
        // The indent is ignored, and the same text as toString is returned.
        return toString();
    }

    @NonNull
    @Override
    public JSONObject put(@NonNull final String name, final int value) throws JSONException {
        return put(name, Integer.valueOf(value));
    }

    @NonNull
    @Override
    public JSONObject put(@NonNull final String name, final long value) throws JSONException {
        return put(name, Long.valueOf(value));
    }

    @NonNull
    @Override
    public JSONObject put(@NonNull final String name, @Nullable final Object value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    /**
     * Leaves existing read-only wrappers and non-JSON values unchanged, so wrapping twice does not
     * nest wrappers. Wrapping an ObservableJSONArray takes and clears its pending change through
     * the ReadOnlyJSONArray constructor.
     */
    public static Object wrap(Object object) {
        if (object instanceof JSONObject) {
            return object instanceof ReadOnlyJSONObject ? object : new ReadOnlyJSONObject((JSONObject)object);
        } else if (object instanceof JSONArray) {
            return object instanceof ReadOnlyJSONArray ? object : new ReadOnlyJSONArray((JSONArray)object);
        }
        return object;
    }

}
