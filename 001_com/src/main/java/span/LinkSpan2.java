/*
 * Abstract clickable span holding a URL and a label; subclasses supply onClick.
 */
package span;

import android.text.style.ClickableSpan;

/**
 * 跳转span
 */
public abstract class LinkSpan2 extends ClickableSpan {

    public String url;

    public String label;

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }
}
