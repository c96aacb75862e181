// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt.logic;

import com.tencent.nutz.el.El;
import com.tencent.nutz.el.opt.TwoTernary;
import com.tencent.nutz.lang.util.Context;

/** ==, !=, <, <=, >, >=. */
public class CompareOpt extends TwoTernary {
    private final String symbol;

    public CompareOpt(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public int fetchPriority() {
        return symbol.startsWith("=") || symbol.startsWith("!") ? 7 : 6;
    }

    @Override
    public Object calculate(Context context) {
        Object l = calculateItem(context, left);
        Object r = calculateItem(context, right);
        switch (symbol) {
            case "==":
                return El.same(l, r);
            case "!=":
                return !El.same(l, r);
            default:
                int c = El.compare(l, r);
                switch (symbol) {
                    case "<":
                        return c < 0;
                    case "<=":
                        return c <= 0;
                    case ">":
                        return c > 0;
                    default:
                        return c >= 0;
                }
        }
    }
}
