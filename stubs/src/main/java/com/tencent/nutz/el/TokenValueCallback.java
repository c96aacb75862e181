// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el;

import java.util.List;

/** Answers the names and function calls of an expression while it is evaluated. */
public interface TokenValueCallback {
    Object getValue(String name);

    Object callFunction(String name, List<Object> args);
}
