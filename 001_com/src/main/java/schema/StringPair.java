package schema;

/**
 * Unpacked string pair; either side may be null when absent from the buffer.
 */
public class StringPair {
    public String first = null;
    public String second = null;

    public void setFirst(String str) {
        this.first = str;
    }

    public void setSecond(String str) {
        this.second = str;
    }
}
