// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.parse;

/** The characters of an expression, read from the front; peeking past the end gives 0. */
public class CharQueue {
    private final String text;
    private int pos;

    public CharQueue(String text) {
        this.text = text == null ? "" : text;
    }

    public char peek() {
        return peek(0);
    }

    public char peek(int offset) {
        int i = pos + offset;
        return i < text.length() ? text.charAt(i) : 0;
    }

    public char poll() {
        return pos < text.length() ? text.charAt(pos++) : 0;
    }

    public boolean isEmpty() {
        return pos >= text.length();
    }
}
