// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt.logic;

import com.tencent.nutz.el.opt.TwoTernary;
import com.tencent.nutz.lang.util.Context;

/** The "cond ? value" half of a conditional; QuestionSelectOpt picks the branch. */
public class QuestionOpt extends TwoTernary {
    @Override
    public int fetchPriority() {
        return 13;
    }

    @Override
    public Object calculate(Context context) {
        return calculateItem(context, right);
    }
}
