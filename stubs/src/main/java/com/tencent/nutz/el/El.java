// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el;

import com.tencent.nutz.el.arithmetic.ShuntingYard;
import com.tencent.nutz.el.obj.AbstractObj;
import com.tencent.nutz.el.obj.IdentifierObj;
import com.tencent.nutz.lang.util.Context;

import java.util.LinkedList;
import java.util.Queue;

/** Builds operator trees from expressions and evaluates them against a context. */
public class El {

    public static LinkedList<Object> createOperatorTree(String expr) {
        return operatorTree(new ShuntingYard().parseToRPN(expr));
    }

    /** Folds reverse Polish items into a tree; the root is the first element. */
    public static LinkedList<Object> operatorTree(Queue<Object> rpn) {
        LinkedList<Object> stack = new LinkedList<>();
        for (Object item : rpn) {
            if (item instanceof Operator) {
                ((Operator) item).wrap(stack);
            }
            stack.add(item);
        }
        return stack;
    }

    /** A root that is a bare identifier is handed back as it is, for the caller to resolve. */
    public static Object eval(Context context, LinkedList<Object> tree) {
        if (tree == null || tree.isEmpty()) {
            return null;
        }
        Object root = tree.getFirst();
        if (root instanceof IdentifierObj) {
            return root;
        }
        return calculateItem(context, root);
    }

    public static Object calculateItem(Context context, Object item) {
        if (item instanceof Operator) {
            return ((Operator) item).calculate(context);
        }
        if (item instanceof AbstractObj) {
            return ((AbstractObj) item).fetchVal(context);
        }
        return item;
    }

    public static boolean isTrue(Object v) {
        if (v == null) {
            return false;
        }
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue() != 0;
        }
        if (v instanceof String) {
            return ((String) v).length() > 0 && !"false".equals(v);
        }
        return true;
    }

    public static boolean same(Object l, Object r) {
        if (l instanceof Number && r instanceof Number) {
            return ((Number) l).doubleValue() == ((Number) r).doubleValue();
        }
        if (l == null || r == null) {
            return l == r;
        }
        return l.equals(r) || l.toString().equals(r.toString());
    }

    @SuppressWarnings("unchecked")
    public static int compare(Object l, Object r) {
        if (l instanceof Number && r instanceof Number) {
            return Double.compare(((Number) l).doubleValue(), ((Number) r).doubleValue());
        }
        if (l instanceof Comparable && r != null && l.getClass() == r.getClass()) {
            return ((Comparable<Object>) l).compareTo(r);
        }
        return Double.compare(toNumber(l).doubleValue(), toNumber(r).doubleValue());
    }

    /** + - * / % over numbers; "+" joins text when either side is not a number. */
    public static Object arithmetic(char op, Object l, Object r) {
        if (op == '+' && (!(l instanceof Number) || !(r instanceof Number))
                && (l instanceof String || r instanceof String)) {
            return String.valueOf(l) + r;
        }
        Number a = toNumber(l);
        Number b = toNumber(r);
        if (a instanceof Double || b instanceof Double) {
            double x = a.doubleValue(), y = b.doubleValue();
            return op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : op == '/' ? x / y : x % y;
        }
        if (a instanceof Float || b instanceof Float) {
            float x = a.floatValue(), y = b.floatValue();
            return op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : op == '/' ? x / y : x % y;
        }
        if (a instanceof Long || b instanceof Long) {
            long x = a.longValue(), y = b.longValue();
            return op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : op == '/' ? x / y : x % y;
        }
        int x = a.intValue(), y = b.intValue();
        return op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : op == '/' ? x / y : x % y;
    }

    private static Number toNumber(Object v) {
        if (v instanceof Number) {
            return (Number) v;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v == null) {
            throw new ElException("null operand");
        }
        String s = v.toString().trim();
        if (s.indexOf('.') >= 0 || s.indexOf('e') >= 0 || s.indexOf('E') >= 0) {
            return Double.valueOf(s);
        }
        return Long.valueOf(s);
    }
}
