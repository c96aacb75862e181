// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt.object;

import com.tencent.nutz.el.TokenValueCallback;
import com.tencent.nutz.el.opt.AbstractOpt;
import com.tencent.nutz.lang.util.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** name(args): answered by the context's callback. */
public class MethodOpt extends AbstractOpt {
    private final String name;
    private boolean noArgs;

    public MethodOpt(String name) {
        this.name = name;
    }

    public void setNoArgs(boolean noArgs) {
        this.noArgs = noArgs;
    }

    @Override
    public int fetchPriority() {
        return 1;
    }

    @Override
    public void wrap(LinkedList<Object> stack) {
        if (!noArgs) {
            super.wrap(stack);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object calculate(Context context) {
        List<Object> args = new ArrayList<>();
        if (left instanceof CommaOpt) {
            args = (List<Object>) ((CommaOpt) left).calculate(context);
        } else if (!noArgs) {
            args.add(calculateItem(context, left));
        }
        TokenValueCallback callback = context == null ? null : context.getGetTokenValueCallback();
        return callback == null ? null : callback.callFunction(name, args);
    }
}
