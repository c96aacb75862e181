/*
 * Builds a small widget tree of flex layouts and text widgets with fixed screen bounds and
 * attributes. It converts it with WidgetTreeConverter.convertNode and compares the JSON dump to an
 * exact string. The expected dump shows bounds taken relative to the root, "vlr-id" reported as
 * "flag", "content" reported as "caption", and the nested flex layout reporting its parent's path.
 */
package card;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import com.tencent.selritra.core.widget.VLBaseWidget;

import elvotor.PropertyValue;
import selritra.litho.FlexLayoutComponent;
import text.TextWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The card's widget tree dumped for the host (CardImpl.dumpBoundsRectTree): bounds relative to the
 * root widget, text captions, ids, and paths where a flex layout reports its parent's path.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTreeConverterTest {

    /**
     * Treats kv as key/value pairs, so it needs an even length; an odd length throws on kv[i + 1].
     * Each value is set on a new PropertyValue stored under its key.
     */
    static <W extends VLBaseWidget> W attrs(W w, String... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            PropertyValue v = new PropertyValue(kv[i], "", null);
            v.value = kv[i + 1];
            w.attributes.put(kv[i], v);
        }
        return w;
    }

    /** A flex layout mounted at the given screen position (the mounted view's bounds). */
    static FlexLayoutComponent box(int l, int t, int r, int b) {
        // getBoundsToScreen is overridden, so no real view has to be mounted for the converter to
        // read bounds.
        return new FlexLayoutComponent(null, null, null, "view") {
            @Override public Rect getBoundsToScreen(int[] a) { return new Rect(l, t, r, b); }
        };
    }

    static TextWidget text(int l, int t, int r, int b) {
        return new TextWidget(null, null, null, "text") {
            @Override public Rect getBoundsToScreen(int[] a) { return new Rect(l, t, r, b); }
        };
    }

    @Test
    public void dumpIsRelativeToTheRootWithCaptionsAndPaths() {
        FlexLayoutComponent root = attrs(box(100, 50, 500, 250), "vlr-id", "card", "vlr-path", "p0");
        FlexLayoutComponent row = attrs(box(110, 60, 490, 100), "vlr-path", "p0.1");
        // Children keep insertion order in the dump; this text comes first.
        root.addChild(attrs(text(100, 200, 300, 250), "vlr-path", "p0.0", "content", "Hello"), -1);
        root.addChild(row, -1);
        // This text is nested in row, yet its expected bounds are relative to the root, not to
        // row.
        row.addChild(attrs(text(120, 70, 200, 90), "vlr-path", "p0.1.0", "content", "5 km"), -1);

        String dump = WidgetTreeConverter.convertNode(root, null, null).dumpBounds().toString();

        // Root (100,50,500,250) becomes (0,0,400,200). The first text (100,200,300,250) becomes
        // (0,150,200,200). Row (110,60,490,100) becomes (10,10,390,50) and shows path "p0" rather
        // than its own "p0.1". The nested text (120,70,200,90) becomes (20,20,100,40).
        assertEquals("{\"type\":\"view\",\"flag\":\"card\","
                + "\"bounds\":{\"left\":0,\"top\":0,\"right\":400,\"bottom\":200},\"children\":["
                + "{\"type\":\"text\",\"caption\":\"Hello\",\"path\":\"p0.0\","
                + "\"bounds\":{\"left\":0,\"top\":150,\"right\":200,\"bottom\":200}},"
                + "{\"type\":\"view\",\"path\":\"p0\","
                + "\"bounds\":{\"left\":10,\"top\":10,\"right\":390,\"bottom\":50},\"children\":["
                + "{\"type\":\"text\",\"caption\":\"5 km\",\"path\":\"p0.1.0\","
                + "\"bounds\":{\"left\":20,\"top\":20,\"right\":100,\"bottom\":40}}]}]}", dump);
    }
}
