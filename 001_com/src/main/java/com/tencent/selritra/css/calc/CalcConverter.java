/*
 * Tokenizer for calc() expressions: every instance installs the same static list of operator,
 * function and number parsers when its parsing is initialised.
 */
package com.tencent.selritra.css.calc;

import com.tencent.nutz.el.Parse;
import com.tencent.nutz.el.parse.Converter;

import java.util.ArrayList;

public class CalcConverter extends Converter {
    public static ArrayList<Parse> parses = new ArrayList<Parse>() {{
        add(new OperatorParse());
        add(new FunctionParse());
        add(new NumberParse());
    }};

    public CalcConverter(String exp) {
        super(exp);
    }

    @Override
    public void initParse() {
        setParse(parses);
    }

}
