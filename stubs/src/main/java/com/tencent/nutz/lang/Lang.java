// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.lang;

import com.tencent.nutz.lang.util.Context;

public class Lang {
    public static Context defaultContext() {
        return new Context();
    }
}
