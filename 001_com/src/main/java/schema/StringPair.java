/*
 * Mutable pair of strings filled by StringPairTable.fillStringPair; both start null.
 */
package schema;

public class StringPair {
    public String first = null;
    public String second = null;

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
