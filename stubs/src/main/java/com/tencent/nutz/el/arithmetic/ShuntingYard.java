// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.arithmetic;

import com.tencent.nutz.el.ElException;
import com.tencent.nutz.el.Operator;
import com.tencent.nutz.el.opt.TwoTernary;
import com.tencent.nutz.el.opt.arithmetic.LBracketOpt;
import com.tencent.nutz.el.opt.arithmetic.RBracketOpt;
import com.tencent.nutz.el.opt.logic.QuestionOpt;
import com.tencent.nutz.el.opt.logic.QuestionSelectOpt;
import com.tencent.nutz.el.opt.object.MethodOpt;
import com.tencent.nutz.el.parse.Converter;

import java.util.LinkedList;
import java.util.Queue;

/** Turns the items of an expression into reverse Polish order. */
public class ShuntingYard {

    public Queue<Object> parseToRPN(String exp) {
        return parseToRPN(new Converter(exp));
    }

    public Queue<Object> parseToRPN(Converter converter) {
        converter.initItems();
        LinkedList<Object> rpn = new LinkedList<>();
        LinkedList<Operator> opts = new LinkedList<>();
        while (!converter.isEnd()) {
            Object item = converter.fetchItem();
            if (item instanceof LBracketOpt || item instanceof MethodOpt) {
                opts.push((Operator) item);
            } else if (item instanceof RBracketOpt) {
                while (!opts.isEmpty() && !(opts.peek() instanceof LBracketOpt)) {
                    rpn.add(opts.pop());
                }
                if (opts.isEmpty()) {
                    throw new ElException("unbalanced ')'");
                }
                opts.pop();
                if (opts.peek() instanceof MethodOpt) {
                    rpn.add(opts.pop());
                }
            } else if (item instanceof Operator) {
                Operator o = (Operator) item;
                if (o instanceof TwoTernary) {
                    while (!opts.isEmpty() && !(opts.peek() instanceof LBracketOpt) && pops(opts.peek(), o)) {
                        Operator top = opts.pop();
                        rpn.add(top);
                        if (o instanceof QuestionSelectOpt && top instanceof QuestionOpt) {
                            break;
                        }
                    }
                }
                opts.push(o);
            } else {
                rpn.add(item);
            }
        }
        while (!opts.isEmpty()) {
            Operator o = opts.pop();
            if (o instanceof LBracketOpt) {
                throw new ElException("unbalanced '('");
            }
            rpn.add(o);
        }
        return rpn;
    }

    private static boolean pops(Operator top, Operator o) {
        if (o instanceof QuestionSelectOpt) {
            return top.fetchPriority() <= o.fetchPriority() && !(top instanceof QuestionSelectOpt);
        }
        if (o instanceof QuestionOpt) {
            return top.fetchPriority() < o.fetchPriority();
        }
        return top.fetchPriority() < o.fetchPriority() || top.fetchPriority() == o.fetchPriority() && !o.isRightAssociative();
    }
}
