// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el;

import com.tencent.nutz.lang.util.Context;

import java.util.LinkedList;

public interface Operator {
    /** Smaller binds tighter. */
    int fetchPriority();

    /** True for operators that take their right side first (unary prefix operators). */
    boolean isRightAssociative();

    /** Takes the operands from the end of the stack. */
    void wrap(LinkedList<Object> stack);

    Object calculate(Context context);

    Object getLeftObject();
}
