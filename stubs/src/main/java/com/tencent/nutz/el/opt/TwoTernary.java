// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt;

import java.util.LinkedList;

/** A binary operator: left and right operands. */
public abstract class TwoTernary extends AbstractOpt {
    protected Object right;

    @Override
    public boolean isRightAssociative() {
        return false;
    }

    @Override
    public void wrap(LinkedList<Object> stack) {
        right = stack.pollLast();
        left = stack.pollLast();
    }

    public Object getRightObject() {
        return right;
    }
}
