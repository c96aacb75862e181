/*
 * Pairs an int dialog type with its text, compared, hashed and printed by both fields.
 */
package com.tencent.map.navigation.guidance.data;

public class DialogInfo {

    public int type;
    public String text;

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;

        DialogInfo that = (DialogInfo) object;

        if (type != that.type)
            return false;
        // A null text matches only another null text.
        return text != null ? text.equals(that.text) : that.text == null;
    }

    @Override
    public int hashCode() {
        // Example: type 2 with a null text hashes to 31*2+0 = 62.
        int result = type;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text is printed inside single quotes, so a null text appears as 'null'.
        return "DialogInfo{" +
                "type=" + type +
                ", text='" + text + '\'' +
                '}';
    }
}
