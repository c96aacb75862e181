// Stand-in for the com.tencent.nutz expression-language fork (a fork of org.nutz EL with an operator-tree and token-callback API).
package com.tencent.nutz.el.opt.object;

import com.tencent.nutz.el.opt.TwoTernary;
import com.tencent.nutz.lang.util.Context;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

/** a[b]: an element of a list, an array or a map. */
public class ArrayOpt extends TwoTernary {
    @Override
    public int fetchPriority() {
        return 1;
    }

    @Override
    public Object calculate(Context context) {
        Object obj = calculateItem(context, left);
        Object key = calculateItem(context, right);
        if (obj == null || key == null) {
            return null;
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).get(key instanceof Number ? key : key.toString());
        }
        int index = key instanceof Number ? ((Number) key).intValue() : Integer.parseInt(key.toString().trim());
        if (obj instanceof List) {
            List<?> list = (List<?>) obj;
            return index >= 0 && index < list.size() ? list.get(index) : null;
        }
        if (obj.getClass().isArray()) {
            return index >= 0 && index < Array.getLength(obj) ? Array.get(obj, index) : null;
        }
        return null;
    }
}
