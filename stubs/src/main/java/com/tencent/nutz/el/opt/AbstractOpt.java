// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt;

import com.tencent.nutz.el.El;
import com.tencent.nutz.el.Operator;
import com.tencent.nutz.lang.util.Context;

import java.util.LinkedList;

/** A prefix operator with one operand (kept as the left object). */
public abstract class AbstractOpt implements Operator {
    protected Object left;

    @Override
    public boolean isRightAssociative() {
        return true;
    }

    @Override
    public void wrap(LinkedList<Object> stack) {
        left = stack.pollLast();
    }

    @Override
    public Object getLeftObject() {
        return left;
    }

    protected Object calculateItem(Context context, Object item) {
        return El.calculateItem(context, item);
    }
}
