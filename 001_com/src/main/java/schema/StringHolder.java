/*
 * Holds one text string, null until set, with a getter and setter.
 */
package schema;

/**
 * Unpacked form of Label.
 */
public class StringHolder {
    public String text = null;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
