// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt.arithmetic;

import com.tencent.nutz.el.El;
import com.tencent.nutz.el.opt.TwoTernary;
import com.tencent.nutz.lang.util.Context;

public class ModOpt extends TwoTernary {
    @Override
    public int fetchPriority() {
        return 3;
    }

    @Override
    public Object calculate(Context context) {
        return El.arithmetic('%', calculateItem(context, left), calculateItem(context, right));
    }
}
