/*
 * Represents the JavaScript undefined value as a JSValue with a payload of 0 and a tag chosen by
 * native word size. Releasing it does nothing, and twin hands back this same instance.
 */
package com.tencent.selritra.quickjs;

import mp.h_2;

@SuppressWarnings({"UnusedDeclaration"})
class JSUndefined extends JSValue {
    // undefined tag; on 32-bit builds it sits in the high word
    public static final long tag = QuickJSNativeImpl.sIs64Bit ? 3L : 12884901888L;

    public JSUndefined(JSContext context) {
        super(context, tag, 0);
    }

    // Nothing is freed here, so release and clearAndRelease may be called any number of times.
    @Override
    public void release() {
    }

    @Override
    public void clearAndRelease() {
    }

    @Override
    public h_2 twin() {
        return this;
    }

    @Override
    public boolean isUndefined() {
        return true;
    }

    @Override
    public int hashCode() {
        return 99;
    }
}
