// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt.arithmetic;

import com.tencent.nutz.el.El;
import com.tencent.nutz.el.opt.AbstractOpt;
import com.tencent.nutz.lang.util.Context;

/** Unary minus. */
public class NegativeOpt extends AbstractOpt {
    @Override
    public int fetchPriority() {
        return 2;
    }

    @Override
    public Object calculate(Context context) {
        return El.arithmetic('-', 0, calculateItem(context, left));
    }
}
