// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt.logic;

import com.tencent.nutz.el.El;
import com.tencent.nutz.el.opt.TwoTernary;
import com.tencent.nutz.lang.util.Context;

public class OrOpt extends TwoTernary {
    @Override
    public int fetchPriority() {
        return 12;
    }

    @Override
    public Object calculate(Context context) {
        return El.isTrue(calculateItem(context, left)) || El.isTrue(calculateItem(context, right));
    }
}
