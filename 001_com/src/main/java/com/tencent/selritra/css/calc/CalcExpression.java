/*
 * Turns a calc() string into an operator tree using the shunting-yard algorithm and
 * CalcConverter's token parsers, then evaluates that tree with El, looking up each named operand
 * through a VariableResolver.
 */
package com.tencent.selritra.css.calc;

import com.tencent.nutz.el.El;
import com.tencent.nutz.el.arithmetic.ShuntingYard;
import com.tencent.nutz.el.parse.Converter;
import com.tencent.nutz.lang.Lang;
import com.tencent.nutz.lang.util.Context;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import com.tencent.selritra.vnutil.tool.LogUtil;

import expression.eval.VariableResolver;

import java.util.LinkedList;

public class CalcExpression {

    public static Object evaluate(LinkedList<Object> tokens, VariableResolver resolver) {
        Object ret = null;
        Context context = Lang.defaultContext();
        context.setGetTokenValueCallback(resolver);

        try {
            ret = El.eval(context, tokens);
        } catch (Exception e) {
            // Any evaluation failure is logged and the method returns null; CalcValue.resolve
            // turns that null into 0.
            LogUtil.errorWithException("CalcExpression", "calculate:", e);
        } finally {
            // Cleared even on failure, so the context doesn't keep a reference to the resolver.
            context.setGetTokenValueCallback(null);
        }
        return ret;
    }

    public static LinkedList<Object> toOperatorTree(String value) {
        // keep the opening bracket so the expression stays balanced
        if (FloatUtil.startsWith(value, "calc(")) {
            // "calc(10px + 5%)" becomes "(10px + 5%)".
            value = value.substring(4);
        }
        ShuntingYard s = new ShuntingYard();
        Converter converter = new CalcConverter(value);
        return El.operatorTree(s.parseToRPN(converter));
    }
}
