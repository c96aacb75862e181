/*
 * Holds one parsed attribute value in one of three forms: plain literal text, a single
 * whole-expression tree, or literal runs alternating with expression trees. evaluate returns the
 * text, the tree's value, or a joined string. mutable records whether any contained tree reports
 * itself mutable.
 */
package expression.eval;

import com.tencent.nutz.el.obj.IdentifierObj;
import com.tencent.vectorlayout.expression.OperatorTree;

import java.util.LinkedList;
import java.util.List;

/**
 * {{key1}}{{key2}}...... 多个模板之间可以以任意字符分隔
 *
 */
public class TemplateExpression {
    /**
     * True for the literal and whole-expression forms; false only for the alternating form built
     * from splits and trees.
     */
    public final boolean constant;
    public boolean mutable = false;

    public final List<String> literalParts;
    public final List<OperatorTree> expressionTrees;
    public final String literalText;
    public final OperatorTree tree;

    public TemplateExpression() {
        this.constant = true;
        this.literalParts = null;
        this.expressionTrees = null;
        literalText = "";
        tree = null;
    }

    /**
     * An IdentifierObj result is a name the evaluator left unresolved; its getVal() is looked up
     * through provider.getValue, or the result becomes null when there is no provider.
     */
    public static Object evaluateList(LinkedList<Object> list, VariableResolver provider) {
        Object obj = Expressions.getEvaluator().evaluate(list, provider);
        if (obj instanceof IdentifierObj) {
            IdentifierObj identifierObj = (IdentifierObj) obj;
            if (provider != null) {
                obj = provider.getValue(identifierObj.getVal());
            } else {
                obj = null;
            }
        }
        return obj;
    }

    public final void updateMutable() {
        if (!constant) {
            boolean mutable = false;
            for (OperatorTree root : expressionTrees) {
                if (root.isMutable()) {
                    mutable = true;
                    break;
                }
            }
            this.mutable = mutable;
        } else {
            // Here mutable is the field, because the local of the same name exists only inside the
            // other branch.
            mutable = tree.isMutable();
        }
    }

    public TemplateExpression(String literalText) {
        this.constant = true;
        this.literalParts = null;
        this.expressionTrees = null;
        this.literalText = literalText;
        tree = null;
    }

    public TemplateExpression(List<String> splits, List<OperatorTree> trees) {
        this.constant = false;
        this.literalParts = splits;
        this.expressionTrees = trees;
        this.literalText = null;
        tree = null;
        updateMutable();
    }

    public TemplateExpression(OperatorTree tree) {
        this.constant = true;
        this.literalParts = null;
        this.expressionTrees = null;
        this.literalText = null;
        this.tree = tree;
        updateMutable();
    }

    public Object evaluate(VariableResolver provider) {
        if (constant) {
            if (tree == null) {
                return literalText;
            }
            return evaluateList(tree, provider);
        }

        // The alternating form needs exactly one more literal than trees, e.g. "a{{x}}b{{y}}c"
        // gives literals a, b, c and trees x, y; otherwise literalText, which is null in this
        // form, is returned.
        if (literalParts == null || expressionTrees == null || literalParts.size() != expressionTrees.size() + 1) {
            return literalText;
        }

        StringBuilder sb = new StringBuilder();
        int exprsLength = expressionTrees.size();
        for (int i = 0; i < exprsLength; ++i) {
            OperatorTree root = expressionTrees.get(i);
            Object expr = evaluateList(root, provider);
            // A null value drops out while its literal stays, so with x null the example above
            // yields "ab", then y's value, then "c".
            if (expr != null) {
                sb.append(literalParts.get(i)).append(expr);
            } else {
                sb.append(literalParts.get(i));
            }
        }
        sb.append(literalParts.get(exprsLength));
        return sb.toString();
    }

    public boolean isMutable() {
        return mutable;
    }
}
