// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt.logic;

import com.tencent.nutz.el.El;
import com.tencent.nutz.el.ElException;
import com.tencent.nutz.el.opt.TwoTernary;
import com.tencent.nutz.lang.util.Context;

/** The ":" of "cond ? a : b"; its left object is the QuestionOpt. */
public class QuestionSelectOpt extends TwoTernary {
    @Override
    public int fetchPriority() {
        return 13;
    }

    @Override
    public Object calculate(Context context) {
        if (!(left instanceof QuestionOpt)) {
            throw new ElException("':' without '?'");
        }
        QuestionOpt q = (QuestionOpt) left;
        if (El.isTrue(calculateItem(context, q.getLeftObject()))) {
            return q.calculate(context);
        }
        return calculateItem(context, right);
    }
}
