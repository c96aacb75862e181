// Stands in for the modified Litho build's render tree node (rendercore, renamed; not served): the laid-out bounds and padding of one item.
package rendering;

import android.graphics.Rect;

/** Where one item was laid out: its bounds and the padding inside them (padding may be null). */
public class LayoutSnapshot {
    public final Rect bounds;
    public final Rect padding;

    public LayoutSnapshot(Rect bounds, Rect padding) {
        this.bounds = bounds;
        this.padding = padding;
    }

    public Rect getBounds() {
        return bounds;
    }

    public Rect getPadding() {
        return padding;
    }
}
