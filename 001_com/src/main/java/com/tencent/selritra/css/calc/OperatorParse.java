/*
 * Turns each of the characters * / + - ( ) into the matching arithmetic operator or bracket
 * object, consuming one character; any other character returns NULL_OBJ and is left in the queue.
 */
package com.tencent.selritra.css.calc;

import com.tencent.nutz.el.Parse;
import com.tencent.nutz.el.opt.arithmetic.DivOpt;
import com.tencent.nutz.el.opt.arithmetic.LBracketOpt;
import com.tencent.nutz.el.opt.arithmetic.MulOpt;
import com.tencent.nutz.el.opt.arithmetic.PlusOpt;
import com.tencent.nutz.el.opt.arithmetic.RBracketOpt;
import com.tencent.nutz.el.opt.arithmetic.SubOpt;
import com.tencent.nutz.el.parse.CharQueue;

/**
 * 运算符解析
 */
public class OperatorParse implements Parse {

    @Override
    public Object fetchItem(CharQueue cs) {
        char c = cs.peek();
        switch (c) {
            case '*':
                cs.poll();
                return new MulOpt();
            case '/':
                cs.poll();
                return new DivOpt();
            case '+':
                cs.poll();
                return new PlusOpt();
            // A '-' is always taken as subtraction here, because NumberParse does not accept a
            // sign at the start of a number.
            case '-':
                cs.poll();
                return new SubOpt();
            case '(':
                cs.poll();
                return new LBracketOpt();
            case ')':
                cs.poll();
                return new RBracketOpt();
        }
        return Parse.NULL_OBJ;
    }

}
