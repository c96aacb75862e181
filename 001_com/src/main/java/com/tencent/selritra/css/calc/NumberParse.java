/*
 * Reads a numeric operand that starts with a digit or '.', returning a Float for a bare number and
 * a named AbstractObj when '%' or unit letters follow. The number ends at '%', at any character
 * that is not a digit, '.' or identifier character, or at the end of input. A second '.' throws
 * ElException. Any other first character yields NULL_OBJ with nothing consumed.
 */
package com.tencent.selritra.css.calc;

import com.tencent.nutz.el.ElException;
import com.tencent.nutz.el.Parse;
import com.tencent.nutz.el.obj.AbstractObj;
import com.tencent.nutz.el.parse.CharQueue;

/**
 * 数字解析
 *
 */
public class NumberParse implements Parse {

    @Override
    public Object fetchItem(CharQueue cs) {
        char c;
        StringBuilder sb = new StringBuilder();
        boolean percent = false;//百分比或单位标识
        boolean point = false;
        switch (cs.peek()) {
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
            case '.': {
                if (cs.peek() == '.') point = true;
                c = cs.poll();
                sb.append(c);
                if (!cs.isEmpty()) {
                    main:
                    do {
                        switch (cs.peek()) {
                            // '%' always ends the token: "50%" gives AbstractObj("50%").
                            case '%':
                                sb.append(cs.poll());
                                percent = true;
                                break main;
                            case '.':
                                // point is already true when the number began with '.', so ".5."
                                // fails here too.
                                if (point) {
                                    throw new ElException("表达式错误,请查看是否有多个'.'!");
                                }
                                sb.append(cs.poll());
                                point = true;
                                break;
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                sb.append(cs.poll());
                                break;
                            default:
                                // Letters and other identifier characters mark a unit and keep the
                                // token going: "10px" gives AbstractObj("10px"), and digits after
                                // the unit are still appended.
                                if (Character.isJavaIdentifierPart(cs.peek())) {
                                    percent = true;
                                    sb.append(cs.poll());
                                    break;
                                }
                            {
                                // Any other character, such as a space or an operator, ends the
                                // token without being consumed: "1.5 +" gives Float 1.5.
                                if (percent) {
                                    return new AbstractObj(sb.toString());
                                } else {
                                    return Float.valueOf(sb.toString());
                                }
                            }
                        }
                    } while (!cs.isEmpty());
                }
                // Reached at end of input or after '%'.
                if (percent) {
                    return new AbstractObj(sb.toString());
                } else {
                    return Float.valueOf(sb.toString());
                }
            }
        }
        return Parse.NULL_OBJ;
    }

}
