/*
 * Holds two strings, first and second, each null by default, with getters and setters that simply
 * read and write the public fields.
 */
package schema;

public class NamePair {
    public String first = null;
    public String second = null;
    public NamePair() {
    }
    public String getFirst() {
        return first;
    }
    public String getSecond() {
        return second;
    }
    public void setFirst(String val) {
        first = val;
    }
    public void setSecond(String val) {
        second = val;
    }
}
