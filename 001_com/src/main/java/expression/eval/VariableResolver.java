/*
 * Supplies variable values and function results to expressions, and serves as El's token callback.
 */
package expression.eval;

import com.tencent.nutz.el.TokenValueCallback;

import java.util.List;

public interface VariableResolver extends TokenValueCallback {
    Object callFunction(String name, List<Object> args);

    Object getValue(String name);
}
