// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el;

import com.tencent.nutz.el.parse.CharQueue;

/** Reads one item from the queue, or returns NULL_OBJ (consuming nothing) when the text is not its kind. */
public interface Parse {
    Object NULL_OBJ = new Object();

    Object fetchItem(CharQueue cs);
}
