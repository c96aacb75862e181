package expression.eval;

import com.tencent.vectorlayout.expression.OperatorTree;

import java.util.LinkedList;

/**
 * Expression Evaluator
 */
public interface Evaluator {

    /**
     * @param expr input expression string
     * @return expression tree
     */
    OperatorTree parse(String expr);

    /**
     * Evaluates a parsed expression tree.
     *
     * @param tree parsed expression tree
     * @return evaluated result
     */
    Object evaluate(LinkedList<Object> tree, VariableResolver provider);

}
