// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt.arithmetic;

import com.tencent.nutz.el.opt.AbstractOpt;
import com.tencent.nutz.lang.util.Context;

/** A bracket: only steers the shunting yard, never reaches the tree. */
public class LBracketOpt extends AbstractOpt {
    @Override
    public int fetchPriority() {
        return 100;
    }

    @Override
    public Object calculate(Context context) {
        return null;
    }
}
