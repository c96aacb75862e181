/*
 * Hands out the shared ExpressionEngine instance as the Evaluator.
 */
package expression.eval;

public class Expressions {
    public static final Evaluator getEvaluator() {
        return ExpressionEngine.getDefault();
    }
}
