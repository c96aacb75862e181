// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.lang.util;

import com.tencent.nutz.el.TokenValueCallback;

/** Evaluation context: names and function calls are answered by its callback. */
public class Context {
    private TokenValueCallback callback;

    public void setGetTokenValueCallback(TokenValueCallback callback) {
        this.callback = callback;
    }

    public TokenValueCallback getGetTokenValueCallback() {
        return callback;
    }
}
