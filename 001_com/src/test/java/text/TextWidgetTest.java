/*
 * Builds a TextWidget with style values put straight into styleData, turns it into a TextComponent
 * builder with createComponent, and applies the widget's setters to that builder. The test then
 * inspects the props of the layout the built component creates. One test follows content, bold
 * style and RTL direction into the text, typeface and textDirection props. The other shows what
 * empty content becomes.
 */
package text;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;

import androidx.core.text.TextDirectionHeuristicsCompat;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.vlyoga.YogaDirection;

import java.util.ArrayList;

import lorvorix.CssProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A card's text style, applied by the text widget's setters, reaches the text layout it builds. */
@RunWith(RobolectricTestRunner.class)
public class TextWidgetTest {

    @Test
    public void cardTextStyleReachesTheTextLayout() {
        ComponentContext c = new ComponentContext(RuntimeEnvironment.getApplication());
        TextWidget widget = new TextWidget(null, null, null, "text");
        widget.styleData.put(CssProperty.content, "Hello");
        widget.styleData.put(CssProperty.htmlText, false);
        // Given as a Typeface style constant and read back through the typeface prop's getStyle.
        widget.styleData.put(CssProperty.fontStyle, Typeface.BOLD);
        // A layout direction of RTL is expected to come out as the RTL text direction heuristic.
        widget.styleData.put(CssProperty.direction, YogaDirection.RTL);

        TextComponent.Builder builder = (TextComponent.Builder) widget.createComponent(c, widget.styleData, new ArrayList<>());
        // The setters act on the same builder createComponent returned, before build, so their
        // values are part of the built component.
        widget.applyAttributeSetters(builder);
        Component layout = builder.build().onCreateLayout(c);

        assertEquals("Hello", layout.props.get("text").toString());
        assertEquals(Typeface.BOLD, ((Typeface) layout.props.get("typeface")).getStyle());
        assertEquals(TextDirectionHeuristicsCompat.RTL, layout.props.get("textDirection"));
    }

    @Test
    public void emptyTextKeepsOneMeasurableLine() {
        ComponentContext c = new ComponentContext(RuntimeEnvironment.getApplication());
        TextWidget widget = new TextWidget(null, null, null, "text");
        widget.styleData.put(CssProperty.content, "");
        widget.styleData.put(CssProperty.htmlText, false);

        TextComponent.Builder builder = (TextComponent.Builder) widget.createComponent(c, widget.styleData, new ArrayList<>());
        widget.applyAttributeSetters(builder);
        Component layout = builder.build().onCreateLayout(c);

        // Empty content is laid out as a single space, so the text still has one line to measure.
        assertEquals(" ", layout.props.get("text").toString());
    }
}
