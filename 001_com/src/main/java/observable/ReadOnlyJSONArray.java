/*
 * Presents a JSONArray as read-only. Reads go to the source, and nested JSONObject or JSONArray
 * values come back wrapped read-only, while the overridden put, remove and toJSONObject throw
 * UnsupportedOperationException. When built from an ObservableJSONArray, it reads that wrapper's
 * underlying data directly and takes its pending change.
 */
package observable;

import com.tencent.vectorlayout.data.data.VLDataChangeInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReadOnly任何无法被修改的JSONArray
 */
public class ReadOnlyJSONArray extends JSONArray {

    /**
     * For an ObservableJSONArray source this is its getData() result, so reads here go around the
     * observable wrapper's tracking.
     */
    public final JSONArray source;
    /**
     * Holds the change taken from an ObservableJSONArray source at construction, or null. Taking
     * it clears it on the source, so only the first wrapper built before the next mutation gets
     * it.
     */
    public VLDataChangeInfo changeInfo;

    public ReadOnlyJSONArray(JSONArray source) {
        if (source instanceof ObservableJSONArray) {
            final ObservableJSONArray jsonArray = (ObservableJSONArray)source;
            this.source = jsonArray.getData();
            changeInfo = jsonArray.takeChange();
        } else {
            this.source = source;
        }

    }


    /**
     * Uses identity equality and an identity hash, so each wrapper is its own key even when two
     * wrap the same source.
     */
    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public Object get(final int i) throws JSONException {
        // ReadOnlyJSONObject.wrap builds a fresh wrapper for each nested JSONObject or JSONArray
        // on every call, so repeated reads return distinct objects.
        return ReadOnlyJSONObject.wrap(source.get(i));
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public boolean isNull(final int i) {
        return source.isNull(i);
    }

    /**
     * Goes through get so that nested values are rendered through the read-only wrappers. Numbers
     * use numberToString; booleans, JSONObject.NULL and nested JSON are appended as they are;
     * anything else is quoted. For example, ["a", 1, true] joined with "," gives "a",1,true.
     */
    @Override
    public String join(final String separator) throws JSONException {
        StringBuilder result = new StringBuilder();
        int length = this.length();
        for (int i = 0; i < length; ++i) {
            if (i > 0) {
                result.append(separator);
            }

            Object value = this.get(i);
            if (value == null || value instanceof Boolean || value == JSONObject.NULL || value instanceof JSONArray || value instanceof JSONObject) {
                result.append(value);
            } else if (value instanceof Number) {
                result.append(JSONObject.numberToString((Number)value));
            } else {
                result.append(JSONObject.quote(value.toString()));
            }
        }

        return result.toString();
    }

    @Override
    public int length() {
        return source.length();
    }

    @Override
    public Object opt(final int i) {
        return ReadOnlyJSONObject.wrap(source.opt(i));
    }

    @Override
    public JSONArray put(final int value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(final int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONObject toJSONObject(final JSONArray names) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return ObservableJsonObject.stringify(this);
    }

    @Override
    public JSONArray put(final long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString(final int indentSpaces) throws JSONException {
        // The indent is ignored, and the same text as toString is returned.
        return toString();
    }

    @Override
    public JSONArray put(final double value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(final boolean value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(final Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(final int index, final int value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(final int index, final long value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(final int index, final double value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(final int index, final Object value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(final int index, final boolean value) throws JSONException {
        throw new UnsupportedOperationException();
    }

}
