/*
 * Mutable pair of strings, both starting empty; setFirst returns this for chaining, and copyFrom
 * copies only first.
 */
package c.t.m.location;

public class StringPair {
    public String first = "";
    public String second = "";

    public String getSecond() {
        return this.second;
    }

    public String getFirst() {
        return this.first;
    }

    public StringPair setFirst(String value) {
        this.first = value;
        return this;
    }

    public void copyFrom(StringPair source) {
        this.first = source.first;
    }
}
