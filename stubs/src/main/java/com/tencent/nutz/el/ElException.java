// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el;

public class ElException extends RuntimeException {
    public ElException(String message) {
        super(message);
    }
}
