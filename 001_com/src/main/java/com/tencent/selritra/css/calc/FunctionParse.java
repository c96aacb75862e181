/*
 * Token parser for the two function names a calc() expression may contain. A var(...) call is
 * taken whole as one named token, nested parentheses included, while for calc( only the name is
 * skipped and the bracket is left in the queue.
 */
package com.tencent.selritra.css.calc;

import com.tencent.nutz.el.Parse;
import com.tencent.nutz.el.obj.AbstractObj;
import com.tencent.nutz.el.parse.CharQueue;

/**
 * 函数
 */
public class FunctionParse implements Parse {

    @Override
    public Object fetchItem(CharQueue cs) {
        char a = cs.peek(0);
        char b = cs.peek(1);
        char c = cs.peek(2);
        char d = cs.peek(3);

        // Starts at 1 because the opening bracket of var( is consumed with the name: for "var(--a,
        // calc(1px))" the count goes 1, 2, 1, 0, and the token ends at the last bracket.
        int hasParens = 1;
        StringBuilder sb;
        if (a == 'v' && b == 'a' && c == 'r' && d == '(') {
            cs.poll();
            cs.poll();
            cs.poll();
            cs.poll();
            sb = new StringBuilder(48);
            sb.append("var(");
            while (!cs.isEmpty()) {
                char t = cs.poll();
                sb.append(t);
                if (t == '(') {
                    hasParens++;
                } else if (t == ')') {
                    hasParens--;
                    if (hasParens == 0) {
                        return new AbstractObj(sb.toString());
                    }
                }
            }
        } else if (a == 'c' && b == 'a' && c == 'l' && d == 'c' && cs.peek(4) == '(') {
            cs.poll();
            cs.poll();
            cs.poll();
            cs.poll();
        }
        // Also reached when the input ends before var( is closed; the characters already read are
        // then dropped.
        return Parse.NULL_OBJ;
    }

}
