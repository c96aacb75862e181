// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.parse;

import com.tencent.nutz.el.ElException;
import com.tencent.nutz.el.Operator;
import com.tencent.nutz.el.Parse;
import com.tencent.nutz.el.obj.IdentifierObj;
import com.tencent.nutz.el.opt.arithmetic.DivOpt;
import com.tencent.nutz.el.opt.arithmetic.LBracketOpt;
import com.tencent.nutz.el.opt.arithmetic.ModOpt;
import com.tencent.nutz.el.opt.arithmetic.MulOpt;
import com.tencent.nutz.el.opt.arithmetic.NegativeOpt;
import com.tencent.nutz.el.opt.arithmetic.PlusOpt;
import com.tencent.nutz.el.opt.arithmetic.RBracketOpt;
import com.tencent.nutz.el.opt.arithmetic.SubOpt;
import com.tencent.nutz.el.opt.logic.AndOpt;
import com.tencent.nutz.el.opt.logic.CompareOpt;
import com.tencent.nutz.el.opt.logic.NotOpt;
import com.tencent.nutz.el.opt.logic.OrOpt;
import com.tencent.nutz.el.opt.logic.QuestionOpt;
import com.tencent.nutz.el.opt.logic.QuestionSelectOpt;
import com.tencent.nutz.el.opt.object.ArrayOpt;
import com.tencent.nutz.el.opt.object.CommaOpt;
import com.tencent.nutz.el.opt.object.MethodOpt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Splits an expression into items (operands and operators) with its list of parsers. */
public class Converter {
    private static final List<Parse> DEFAULT_PARSES = Arrays.asList(new OptParse(), new StringParse(), new ValParse(), new IdentifierParse());

    private final CharQueue cs;
    private List<Parse> parses = DEFAULT_PARSES;
    private final List<Object> items = new ArrayList<>();
    private int index;

    public Converter(String exp) {
        cs = new CharQueue(exp);
        initParse();
    }

    public void initParse() {
        setParse(DEFAULT_PARSES);
    }

    public void setParse(List<Parse> parses) {
        this.parses = parses;
    }

    public void initItems() {
        while (true) {
            while (!cs.isEmpty() && Character.isWhitespace(cs.peek())) {
                cs.poll();
            }
            if (cs.isEmpty()) {
                return;
            }
            Object item = Parse.NULL_OBJ;
            for (Parse parse : parses) {
                item = parse.fetchItem(cs);
                if (item != Parse.NULL_OBJ) {
                    break;
                }
            }
            if (item == Parse.NULL_OBJ) {
                if (cs.isEmpty()) {
                    return;
                }
                throw new ElException("unexpected '" + cs.peek() + "'");
            }
            add(item);
        }
    }

    private void add(Object item) {
        Object prev = items.isEmpty() ? null : items.get(items.size() - 1);
        boolean afterOperand = !items.isEmpty() && (!(prev instanceof Operator) || prev instanceof RBracketOpt);
        if (item instanceof SubOpt && !afterOperand) {
            item = new NegativeOpt();
        } else if (item instanceof LBracketOpt && prev instanceof IdentifierObj) {
            items.set(items.size() - 1, new MethodOpt(((IdentifierObj) prev).getVal()));
        } else if (item instanceof RBracketOpt && prev instanceof LBracketOpt && items.size() > 1
                && items.get(items.size() - 2) instanceof MethodOpt) {
            ((MethodOpt) items.get(items.size() - 2)).setNoArgs(true);
        }
        items.add(item);
        if (item instanceof ArrayOpt) {
            items.add(new LBracketOpt());
        }
    }

    public Object fetchItem() {
        return items.get(index++);
    }

    public boolean isEnd() {
        return index >= items.size();
    }

    static class OptParse implements Parse {
        @Override
        public Object fetchItem(CharQueue cs) {
            char c = cs.peek();
            char n = cs.peek(1);
            String two = "" + c + n;
            switch (two) {
                case "==":
                case "!=":
                case "<=":
                case ">=":
                    cs.poll();
                    cs.poll();
                    return new CompareOpt(two);
                case "&&":
                    cs.poll();
                    cs.poll();
                    return new AndOpt();
                case "||":
                    cs.poll();
                    cs.poll();
                    return new OrOpt();
                default:
                    break;
            }
            Object opt;
            switch (c) {
                case '+': opt = new PlusOpt(); break;
                case '-': opt = new SubOpt(); break;
                case '*': opt = new MulOpt(); break;
                case '/': opt = new DivOpt(); break;
                case '%': opt = new ModOpt(); break;
                case '(': opt = new LBracketOpt(); break;
                case ')': case ']': opt = new RBracketOpt(); break;
                case '[': opt = new ArrayOpt(); break;
                case '?': opt = new QuestionOpt(); break;
                case ':': opt = new QuestionSelectOpt(); break;
                case ',': opt = new CommaOpt(); break;
                case '!': opt = new NotOpt(); break;
                case '<': case '>': opt = new CompareOpt(String.valueOf(c)); break;
                // The bitwise signs are not operators in this stub, unlike nutz EL, which parses
                // them as bit operators. A lone &, a lone |, ^ and ~ end in the
                // unexpected-character error, and << or >> become two comparison operators.
                default: return NULL_OBJ;
            }
            cs.poll();
            return opt;
        }
    }

    static class StringParse implements Parse {
        @Override
        public Object fetchItem(CharQueue cs) {
            char quote = cs.peek();
            if (quote != '\'' && quote != '"') {
                return NULL_OBJ;
            }
            cs.poll();
            StringBuilder sb = new StringBuilder();
            while (!cs.isEmpty()) {
                char c = cs.poll();
                if (c == quote) {
                    return sb.toString();
                }
                if (c == '\\' && !cs.isEmpty()) {
                    c = cs.poll();
                    c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c;
                }
                sb.append(c);
            }
            throw new ElException("unclosed string");
        }
    }

    static class ValParse implements Parse {
        @Override
        public Object fetchItem(CharQueue cs) {
            char c = cs.peek();
            if (!Character.isDigit(c) && !(c == '.' && Character.isDigit(cs.peek(1)))) {
                return NULL_OBJ;
            }
            StringBuilder sb = new StringBuilder();
            while (Character.isDigit(cs.peek()) || cs.peek() == '.') {
                sb.append(cs.poll());
            }
            String s = sb.toString();
            if (s.indexOf('.') >= 0) {
                return Double.valueOf(s);
            }
            long v = Long.parseLong(s);
            return v <= Integer.MAX_VALUE ? (Object) (int) v : (Object) v;
        }
    }

    static class IdentifierParse implements Parse {
        @Override
        public Object fetchItem(CharQueue cs) {
            if (!Character.isJavaIdentifierStart(cs.peek())) {
                return NULL_OBJ;
            }
            StringBuilder sb = new StringBuilder();
            // Dots are read into the identifier, so a.b.c becomes one IdentifierObj named a.b.c
            // for the callback to resolve. Nutz EL instead reads the separate names joined by an
            // access operator.
            while (Character.isJavaIdentifierPart(cs.peek()) && cs.peek() != 0 || cs.peek() == '.') {
                sb.append(cs.poll());
            }
            String s = sb.toString();
            switch (s) {
                case "true":
                    return Boolean.TRUE;
                case "false":
                    return Boolean.FALSE;
                case "null":
                    return null;
                default:
                    return new IdentifierObj(s);
            }
        }
    }
}
