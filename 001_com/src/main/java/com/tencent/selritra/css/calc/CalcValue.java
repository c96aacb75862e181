/*
 * A length whose value comes from a calc() expression. The string is turned into a token tree
 * once, in the constructor, and resolve evaluates that tree. During evaluation this object acts as
 * the resolver that turns each operand (a percentage, a plain number or another length) into a
 * float.
 */
package com.tencent.selritra.css.calc;

import androidx.annotation.NonNull;

import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.css.CssLength;
import com.tencent.selritra.css.CssTarget;
import com.tencent.selritra.css.attri.impl.VNRichCssAttrParsers;
import com.tencent.selritra.vnutil.tool.FloatUtil;

import expression.eval.VariableResolver;

import java.util.LinkedList;
import java.util.List;

public class CalcValue extends CssLength implements VariableResolver {
    public String expression;
    public boolean resolved2;
    public LinkedList<Object> tokens;
    public boolean isPercent;
    public float baseSize;

    public CssContext style;

    public CalcValue(String expression, @NonNull CssContext style) {
        super(0f, 0, style);
        this.expression = expression;
        tokens = CalcExpression.toOperatorTree(expression);
    }

    @Override
    public void resolve(CssTarget style) {
        this.style = (CssContext) style;
        if (tokens != null && tokens.size() != 0) {
            // Set before evaluating so getResolvedValue won't start evaluation again; a null
            // result counts as 0.
            resolved2 = true;
            Float ret = (Float) CalcExpression.evaluate(tokens, this);
            resolved = ret == null ? 0 : ret;
        }
    }

    @Override
    public Object getValue(String name) {
        name = style.resolveVariables(name);
        Object ret;
        if (name.endsWith("%")) {
            isPercent = true;
            // A percentage is taken of baseSize: with baseSize 200, "25%" gives 200 * 25 / 100 =
            // 50. baseSize is 0 until assigned, which makes every percentage 0.
            return (baseSize * Float.parseFloat(name.substring(0, name.length() - 1))) / 100;
        } else if (FloatUtil.isNumeric(name)) {
            ret = Float.parseFloat(name);
        } else {
            CssLength value = VNRichCssAttrParsers.lengthWithFallback.parse(name, style);
            ret = value.getResolvedValue();
        }
        return ret;
    }

    @Override
    public Object callFunction(String name, List<Object> params) {
        return null;
    }


    @Override
    public float getResolvedValue() {
        // this.style is set only by resolve, so before the first resolve call this returns the
        // inherited value without evaluating.
        if (style != null && !resolved2) {
            resolve(style);
        }
        return super.getResolvedValue();
    }

    @Override
    public boolean equals(Object o) {
        // Identity only, so RichCssAttrs.replaceChildren reports a property holding a CalcValue as
        // changed unless both nodes share the same instance.
        return this == o;
    }

    @NonNull
    @Override
    public String toString() {
        return expression + " => " + super.toString();
    }
}
