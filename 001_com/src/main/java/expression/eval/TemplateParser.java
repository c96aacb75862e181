/*
 * Splits a string on "{{" and "}}" markers into a TemplateExpression. No complete marker pair
 * gives a literal, and one pair spanning the whole string gives a single tree. Anything else gives
 * alternating literal runs and parsed trees.
 */
package expression.eval;

import com.tencent.vectorlayout.expression.OperatorTree;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TemplateParser {
    public static boolean isTrue(Object object) {
        return ValueConverter.toBoolean(object);
    }

    public static String substringBetween(String str, int open, int close) {
        return str.substring(open + 2, close);
    }

    /**
     * end is the index of the first "}}", so "{{a}}" (length 5, start 0, end 3) is whole while
     * "{{a}}{{b}}" is not.
     */
    public static boolean isWhole(String str, int start, int end) {
        return start == 0 && end == str.length() - 2;
    }

    public static TemplateExpression parse(final String str) {
        if (str == null) {
            return new TemplateExpression();
        }

        int start = str.indexOf("{{");
        int end = str.indexOf("}}", start);
        if (start == -1 || end == -1) {
            return new TemplateExpression(str);
        }

        if (isWhole(str, start, end)) {
            final String expr = substringBetween(str, start, end);
            OperatorTree root = Expressions.getEvaluator().parse(expr);
            return new TemplateExpression(root);
        }

        List<OperatorTree> roots = new ArrayList<>();
        List<String> splits = new LinkedList<>();

        int pos = 0;
        do {
            String expr = substringBetween(str, start, end);
            OperatorTree root = Expressions.getEvaluator().parse(expr);

            // A null tree leaves pos unchanged, so that marker's text stays inside the next
            // literal run.
            if (root != null) {
                splits.add(str.substring(pos, start));
                roots.add(root);
                pos = end + 2;
            }

            // The loop stops as soon as either marker is missing after the current pair.
            start = str.indexOf("{{", end);
            end = str.indexOf("}}", start);
        } while (start != -1 && end != -1);
        splits.add(str.substring(pos));

        return new TemplateExpression(splits, roots);
    }
}
