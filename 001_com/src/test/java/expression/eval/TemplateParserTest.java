/*
 * A VariableResolver stands in for card data: getValue reads the data map by the full name it is
 * given, and callFunction answers only "toUpper", with the upper-cased text of its first argument.
 * The tests parse each template once and evaluate it again after the map changes. They check that
 * a template that is a single {{...}} returns a typed value rather than text, and that isMutable
 * is true for indexed lookups and false for a plain name.
 */
package expression.eval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A card attribute bound to data ("{{...}}" templates, as PropertyValue parses them): the card
 * engine parses the text once and evaluates it against the card's data on every refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateParserTest {
    final Map<String, Object> data = new HashMap<>();

    /**
     * The test stores "user.name" as one map key, so the resolver is expected to be asked for the
     * whole dotted name.
     */
    final VariableResolver card = new VariableResolver() {
        @Override
        public Object getValue(String name) {
            return data.get(name);
        }

        @Override
        public Object callFunction(String name, List<Object> args) {
            return "toUpper".equals(name) ? String.valueOf(args.get(0)).toUpperCase() : null;
        }
    };

    @Test
    public void mixedTemplateFollowsTheCardData() {
        TemplateExpression title = TemplateParser.parse("Hi {{user.name}}, {{count > 1 ? 'items' : 'item'}} {{toUpper(tag)}}");
        data.put("user.name", "Ann");
        data.put("count", 3);
        data.put("tag", "new");
        // With count 3, 3 > 1 picks 'items'.
        assertEquals("Hi Ann, items NEW", title.evaluate(card));
        data.put("count", 1);
        // The same parsed object is evaluated again; with count 1 the condition fails and gives
        // 'item'.
        assertEquals("Hi Ann, item NEW", title.evaluate(card));
    }

    @Test
    public void wholeExpressionKeepsItsTypeAndIndexedOnesAreMutable() {
        data.put("width", 40);
        // With width 40, (40 + 5) * 2 = 90, and it is compared as an Integer, not as text.
        assertEquals(90, TemplateParser.parse("{{(width + 5) * 2}}").evaluate(card));
        data.put("list", Arrays.asList("a", "b"));
        data.put("i", 1);
        TemplateExpression item = TemplateParser.parse("{{list[i]}}");
        // i is 1, so list[1] is "b".
        assertEquals("b", item.evaluate(card));
        assertTrue(item.isMutable());
        TemplateExpression plain = TemplateParser.parse("{{width}}");
        assertFalse(plain.isMutable());
        assertEquals(40, plain.evaluate(card));
    }

    @Test
    public void itemOfAnIndexedItemIsMutable() {
        data.put("rows", Arrays.asList(Arrays.asList("a"), Arrays.asList("b")));
        data.put("i", 1);
        TemplateExpression cell = TemplateParser.parse("{{rows[i][0]}}");
        // rows[1] is ["b"] and its element 0 is "b".
        assertEquals("b", cell.evaluate(card));
        assertTrue(cell.isMutable());
    }
}
