/*
 * Mutable holder for one string, null until set; AppConfigHolder fills it.
 */
package schema;

public class TextHolder {
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String text = null;
}
