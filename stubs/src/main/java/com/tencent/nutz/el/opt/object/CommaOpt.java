// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt.object;

import com.tencent.nutz.el.opt.TwoTernary;
import com.tencent.nutz.lang.util.Context;

import java.util.ArrayList;
import java.util.List;

/** Joins the arguments of a function call into a list. */
public class CommaOpt extends TwoTernary {
    @Override
    public int fetchPriority() {
        return 14;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object calculate(Context context) {
        List<Object> args = new ArrayList<>();
        if (left instanceof CommaOpt) {
            args.addAll((List<Object>) ((CommaOpt) left).calculate(context));
        } else {
            args.add(calculateItem(context, left));
        }
        args.add(calculateItem(context, right));
        return args;
    }
}
