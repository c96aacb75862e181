/*
 * Parses expression strings into OperatorTree objects through the El library and evaluates parsed
 * trees against a VariableResolver. Callers share one instance through getDefault. Parse results,
 * failed ones included, are kept in a static map keyed by their text.
 */
package expression.eval;

import com.tencent.nutz.el.El;
import com.tencent.nutz.lang.Lang;
import com.tencent.nutz.lang.util.Context;
import com.tencent.vectorlayout.expression.OperatorTree;
import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ExpressionEngine implements Evaluator {

    /**
     * Keyed by the exact expression text; no code here ever removes an entry.
     */
    public static final Map<String, OperatorTree> CACHE = new HashMap<>();

    /**
     * The instance is created the first time this holder class is used, for example by the first
     * getDefault call.
     */
    public static class EngineHolder {
        public static final Evaluator instance = new ExpressionEngine();

        public static Evaluator get() {
            return instance;
        }
    }

    public static Evaluator getDefault() {
        return EngineHolder.get();
    }

    public ExpressionEngine() {
    }

    @Override
    public Object evaluate(LinkedList<Object> tree, VariableResolver provider) {
        Context context = Lang.defaultContext();
        context.setGetTokenValueCallback(provider);

        Object result = null;
        // Any exception from El.eval is logged and the result is null; the finally block removes
        // the resolver from the context whichever way evaluation ends.
        try {
            result = El.eval(context, tree);
        } catch (Exception e) {
            LogUtil.errorWithException("ExpressionEngine", "calculate:", e);
        } finally {
            context.setGetTokenValueCallback(null);
        }
        return result;
    }

    @Override
    public OperatorTree parse(String expr) {
        OperatorTree ret = CACHE.get(expr);
        if (ret != null) {
            return ret;
        }
        try {
            LinkedList<Object> root = El.createOperatorTree(expr);
            ret = new OperatorTree(root);
        } catch (Exception e) {
            LogUtil.errorWithException("ExpressionEngine", "createOperatorTree:", e);
            // A failed parse caches an empty tree, so the same bad text is not parsed again.
            ret = new OperatorTree();
        }
        CACHE.put(expr, ret);
        return ret;
    }
}
