// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.obj;

/** A name (a key path such as "item.title") resolved through the context's callback. */
public class IdentifierObj extends AbstractObj {
    public IdentifierObj(String val) {
        super(val);
    }
}
