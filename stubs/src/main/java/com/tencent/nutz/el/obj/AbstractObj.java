// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.obj;

import com.tencent.nutz.el.TokenValueCallback;
import com.tencent.nutz.lang.util.Context;

/** A token whose value the context's callback gives (a length such as "10px", a var(...)). */
public class AbstractObj {
    private final String val;

    public AbstractObj(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }

    public Object fetchVal(Context context) {
        TokenValueCallback callback = context == null ? null : context.getGetTokenValueCallback();
        return callback == null ? null : callback.getValue(val);
    }

    @Override
    public String toString() {
        return val;
    }
}
