package expression.eval;

import java.util.List;

/**
 * Supplies variable values and function calls to expression evaluation.
 */
public interface VariableResolver {
    Object callFunction(String name, List<Object> args);

    Object getValue(String name);
}
