/*
 * Holds a parsed expression as a list of operator and operand objects and decides once whether the
 * expression rooted at its first element is "mutable". The check walks the operator tree from
 * index 0. It flags a QuestionSelectOpt found along the left-operand chain, a TwoTernary's right
 * branch, or an ArrayOpt whose index side contains an IdentifierObj. Only the list-copying
 * constructor computes the flag. The empty constructor leaves it false, and later edits to the
 * list never recompute it.
 */
package com.tencent.vectorlayout.expression;

import com.tencent.nutz.el.Operator;
import com.tencent.nutz.el.obj.IdentifierObj;
import com.tencent.nutz.el.opt.TwoTernary;
import com.tencent.nutz.el.opt.logic.QuestionSelectOpt;
import com.tencent.nutz.el.opt.object.ArrayOpt;

import java.util.LinkedList;

public class OperatorTree extends LinkedList<Object> {
    private boolean mMutable;
    public OperatorTree() {
        super();

    }

    /**
     * Recurses down each Operator's left operand, and down the right operand only when the node is
     * a TwoTernary. Example: an ArrayOpt whose right side is an IdentifierObj returns true, while
     * the same ArrayOpt indexed by a literal returns false unless its left side holds a
     * conditional.
     */
    private boolean checkMutable(Object obj) {
        if (obj instanceof QuestionSelectOpt) {
            return true;
        } else if (obj instanceof ArrayOpt) {
            return checkMutable(((ArrayOpt) obj).getLeftObject())
                    || hasIdentityObject(((ArrayOpt) obj).getRightObject());
        } else if (obj instanceof Operator) {
            if (checkMutable(((Operator) obj).getLeftObject())) {
                return true;
            } else if (obj instanceof TwoTernary && checkMutable(((TwoTernary) obj).getRightObject())){
                return true;
            }
        }
        return false;
    }

    /**
     * Reports whether an IdentifierObj appears in the subtree, following the same left-operand and
     * TwoTernary right-operand paths as checkMutable.
     */
    private boolean hasIdentityObject(Object obj) {
        if (obj instanceof IdentifierObj) {
            return true;
        } else if (obj instanceof Operator) {
            if (hasIdentityObject(((Operator) obj).getLeftObject())) {
                return true;
            } else if (obj instanceof TwoTernary && hasIdentityObject(((TwoTernary) obj).getRightObject())){
                return true;
            }
        }
        return false;
    }

    private void initMutable() {
        // An empty list leaves mMutable at its default of false.
        if (size() > 0) {
            Object root = get(0);
            mMutable = checkMutable(root);
        }
    }

    public boolean isMutable() {
        return mMutable;
    }

    /**
     * Copies the given elements first, because initMutable reads index 0 of this list.
     */
    public OperatorTree(LinkedList<Object> operators) {
        super(operators);
        initMutable();
    }
}
